/*
 * Holds view ids as public static fields for the view bindings to read, each field taking the R.id
 * entry of the same name.
 */
package bindingres;

import uz.korzinka.go.R;

/**
 * View id resources that the view bindings name under BindingIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class BindingIds {
    /**
     * These are plain mutable statics: an assignment anywhere changes the id every later reader
     * sees, and the abstract class has no instance members, only these fields.
     */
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
    public static int primaryButton = R.id.primaryButton;
    public static int secondaryButton = R.id.secondaryButton;
    public static int title = R.id.title;
    public static int subtitle = R.id.subtitle;
    /**
     * Like every field here, this value is copied from R.id once, when the class is first
     * initialized.
     */
    public static int recycler = R.id.recycler;
    public static int divider = R.id.divider;
    public static int actionButton = R.id.actionButton;
    public static int content = R.id.content;
    public static int lastNameInput = R.id.lastNameInput;
    public static int textEditor = R.id.textEditor;
    public static int textLayout = R.id.textLayout;
    public static int overlay = R.id.overlay;
    public static int phoneInput = R.id.phoneInput;
    public static int codeInput = R.id.codeInput;
    public static int list = R.id.list;
    public static int routerOverlay = R.id.routerOverlay;
    public static int toolbar = R.id.toolbar;
    public static int iconButton = R.id.iconButton;
    /**
     * The last field follows the same pattern; a new id is added the same way, as one more static
     * copied from R.id.
     */
    public static int input = R.id.input;
}
