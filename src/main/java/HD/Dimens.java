package HD;

import uz.korzinka.go.R;

/**
 * Dimension ids of the second and tertiary buttons. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class Dimens {
    public static int secondButtonHeight = R.dimen.hd_second_button_height;
    public static int secondButtonPaddingHorizontal = R.dimen.hd_second_button_padding_horizontal;
    public static int secondButtonSecondaryPaddingBottom = R.dimen.hd_second_button_secondary_padding_bottom;
    public static int secondButtonSecondaryPaddingTop = R.dimen.hd_second_button_secondary_padding_top;
    public static int tertiaryButtonDrawablePadding = R.dimen.hd_tertiary_button_drawable_padding;
    public static int tertiaryButtonPaddingHorizontal = R.dimen.hd_tertiary_button_padding_horizontal;
    public static int tertiaryButtonPaddingVertical = R.dimen.hd_tertiary_button_padding_vertical;
}
