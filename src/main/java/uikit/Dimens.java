package uikit;

import uz.korzinka.go.R;

/**
 * Dimension ids of the UI kit buttons. Not final, so readers fetch the value at runtime.
 */
public abstract class Dimens {
    public static int buttonHeight = R.dimen.uikit_button_height;
    public static int extendedPadding = R.dimen.uikit_extended_padding;
    public static int iconSize = R.dimen.uikit_icon_size;
    public static int imageButtonPadding = R.dimen.uikit_image_button_padding;
    public static int labelPadding = R.dimen.uikit_label_padding;
    public static int textHorizontalPadding = R.dimen.uikit_text_horizontal_padding;
}
