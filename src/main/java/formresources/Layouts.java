package formresources;

import uz.korzinka.go.R;

/**
 * Layout resources that the view bindings name under Layouts. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class Layouts {
    public static int button = R.layout.button;
    public static int list_screen = R.layout.list_screen;
    public static int form_screen = R.layout.personal_data_form;
}
