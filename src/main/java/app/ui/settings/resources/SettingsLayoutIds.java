package app.ui.settings.resources;

import uz.korzinka.go.R;

/**
 * Layout resources that the view bindings name under SettingsLayoutIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class SettingsLayoutIds {
    public static int layoutResourceId = R.layout.app_settings_screen;
}
