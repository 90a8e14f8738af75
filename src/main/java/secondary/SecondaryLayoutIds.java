package secondary;

import uz.korzinka.go.R;

/**
 * Layout resources that the view bindings name under SecondaryLayoutIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class SecondaryLayoutIds {
    public static int rowLayout = R.layout.row_layout;
    public static int screenLayout = R.layout.secondary_screen_layout;
    public static int itemLayout = R.layout.secondary_item_layout;
}
