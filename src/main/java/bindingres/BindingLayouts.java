package bindingres;

import uz.korzinka.go.R;

/**
 * Layout resources that the view bindings name under BindingLayouts. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class BindingLayouts {
    public static int listItem = R.layout.list_item;
    public static int rootButtons = R.layout.root_buttons;
    public static int imageButton = R.layout.image_button;
    public static int router = R.layout.router;
    public static int title = R.layout.title;
    public static int norviTec = R.layout.norvi_tec;
    public static int feedbackCreate = R.layout.feedback_create;
    public static int inputList = R.layout.input_list;
}
