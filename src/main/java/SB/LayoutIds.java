package SB;

import uz.korzinka.go.R;

/**
 * Layout resources that the view bindings name under LayoutIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class LayoutIds {
    public static int router = R.layout.stack_router_view;
    public static int appBar = R.layout.app_bar;
    public static int mainScreen = R.layout.voucher_overview_screen;
}
