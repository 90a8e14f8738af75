package secondary;

import uz.korzinka.go.R;

/**
 * View id resources that the view bindings name under SecondaryViewIds. Not final, so readers fetch
 * the value at runtime.
 */
public abstract class SecondaryViewIds {
    public static int listId = R.id.secondary_list;
    public static int buttonId = R.id.secondary_button;
    public static int imageId = R.id.secondary_image;
    public static int subtitleId = R.id.secondary_subtitle;
    public static int footerId = R.id.secondary_footer;
    public static int headerId = R.id.secondary_header;
    public static int labelId = R.id.secondary_label;
}
