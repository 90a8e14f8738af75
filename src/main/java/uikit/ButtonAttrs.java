package uikit;

import uz.korzinka.go.R;

/**
 * Styleables and attribute indices of the UI kit buttons (Button, ExtendedButton, ImageButton).
 * Not final, so readers fetch the value at runtime.
 */
public abstract class ButtonAttrs {
    public static int[] buttonStyleable = R.styleable.UikitButton;
    public static int filledAttr = R.styleable.UikitButton_button_filled;
    public static int backgroundColorAttr = R.styleable.UikitButton_button_backgroundColor;
    public static int backgroundTintAttr = R.styleable.UikitButton_button_backgroundTint;
    public static int textColorAttr = R.styleable.UikitButton_button_textColor;
    public static int pressedTextColorAttr = R.styleable.UikitButton_button_pressedTextColor;
    public static int textAttr = R.styleable.UikitButton_button_text;
    public static int textAppearanceAttr = R.styleable.UikitButton_button_textAppearance;

    public static int[] extendedStyleable = R.styleable.UikitExtendedButton;
    public static int iconAttr = R.styleable.UikitExtendedButton_extended_icon;
    public static int iconGravityAttr = R.styleable.UikitExtendedButton_extended_iconGravity;
    public static int iconTintAttr = R.styleable.UikitExtendedButton_extended_iconTint;
    public static int labelAttr = R.styleable.UikitExtendedButton_extended_label;

    public static int[] imageButtonStyleable = R.styleable.UikitImageButton;
    public static int imageBackgroundColorAttr = R.styleable.UikitImageButton_image_backgroundColor;
    public static int imageTintAttr = R.styleable.UikitImageButton_image_tint;
}
