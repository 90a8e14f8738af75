package resources;

import uz.korzinka.go.R;

/**
 * Layout resources that the view bindings name under ScreenLayouts. Not final, so readers fetch the
 * value at runtime.
 */
public abstract class ScreenLayouts {
    public static int layoutResourceId = R.layout.screen;
}
