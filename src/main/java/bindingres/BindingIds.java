package bindingres;

import uz.korzinka.go.R;

/**
 * View id resources that the view bindings name under BindingIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class BindingIds {
    public static int image = R.id.image;
    public static int group = R.id.group;
    public static int heading = R.id.heading;
    public static int itemButton = R.id.itemButton;
    public static int label = R.id.label;
    public static int firstButton = R.id.firstButton;
    public static int secondButton = R.id.secondButton;
    public static int photo = R.id.photo;
    public static int closeButton = R.id.closeButton;
    public static int card = R.id.card;
    public static int icon = R.id.icon;
}
