package app.res.ids;

import uz.korzinka.go.R;

/**
 * Layout resource ids of the promotion screens' bindings. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class LayoutIds {
    public static int overview_item = R.layout.overview_item;

    public static int promotion_details = R.layout.promotion_snap_card;

    public static int button_panel = R.layout.button_panel;

    public static int voucherCard = R.layout.voucher_activity_card;

    public static int router = R.layout.router;
}
