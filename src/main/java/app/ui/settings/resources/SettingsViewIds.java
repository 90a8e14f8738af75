package app.ui.settings.resources;

import uz.korzinka.go.R;

/**
 * View id resources that the view bindings name under SettingsViewIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class SettingsViewIds {
    public static int brariRaId = R.id.brariRaId;
    public static int linearLayoutId = R.id.linearLayoutId;
    public static int toggleSwitchId = R.id.toggleSwitchId;
    public static int descriptionTextId = R.id.descriptionTextId;
    public static int actionButtonId = R.id.actionButtonId;
    public static int toolbarId = R.id.toolbarId;
}
