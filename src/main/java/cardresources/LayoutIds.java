package cardresources;

import uz.korzinka.go.R;

/**
 * Layout resources that the view bindings name under LayoutIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class LayoutIds {
    public static int cardItem = R.layout.card_item;
    public static int frameItem = R.layout.frame_item;
}
