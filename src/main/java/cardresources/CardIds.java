package cardresources;

import uz.korzinka.go.R;

/**
 * View id resources that the view bindings name under CardIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class CardIds {
    public static int title = R.id.title;
    public static int icon = R.id.icon;
    public static int subtitle = R.id.subtitle;
}
