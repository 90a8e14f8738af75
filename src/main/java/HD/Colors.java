package HD;

import uz.korzinka.go.R;

/**
 * Colour ids of the second, tertiary and switch buttons. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class Colors {
    public static int buttonBackground = R.color.hd_button_background;
    public static int buttonBackgroundDisabled = R.color.hd_button_background_disabled;
    public static int buttonText = R.color.hd_button_text;
    public static int buttonTextDisabled = R.color.hd_button_text_disabled;
    public static int switchTrackChecked = R.color.hd_switch_track_checked;
    public static int switchTrackDisabled = R.color.hd_switch_track_disabled;
    public static int tertiaryBackground = R.color.hd_tertiary_background;
    public static int tertiaryText = R.color.hd_tertiary_text;
}
