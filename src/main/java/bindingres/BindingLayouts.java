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
    // JalmeTor's root is the stack router view itself: the one-view layout of that shape, as R.layout.router has
    // app.ui.binding12.JalmeTor's router overlay at its root.
    public static int router = R.layout.stack_router_view;
    public static int title = R.layout.title;
    public static int norviTec = R.layout.norvi_tec;
    public static int feedbackCreate = R.layout.feedback_create;
    public static int inputList = R.layout.input_list;
}
