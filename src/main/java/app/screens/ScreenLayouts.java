package app.screens;

import uz.korzinka.go.R;

/**
 * Layout resources that views.FormScreenBinding names under ScreenLayouts. Not final, so readers
 * fetch the value at runtime.
 */
public abstract class ScreenLayouts {
    public static int formScreen = R.layout.change_phone_form;
}
