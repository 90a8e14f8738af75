/*
 * Gives custom views, field by field, the attribute arrays they pass to obtainStyledAttributes and
 * the indices they read from the returned TypedArray. An index is only valid with its own view's
 * array: the secondButton indices pair with secondButton, the tertiaryButton indices with
 * tertiaryButton, and switchButtonEnabled with switchButton.
 */
package HD;

import uz.korzinka.go.R;

/**
 * Styleables and attribute indices of the second, tertiary and switch buttons. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class Styleables {
    /**
     * The ten indices after this array cover the main text with its appearance and colour, the
     * same three for the secondary text, the background colour, the disabled background and text
     * colours, and the top-right transparency flag.
     */
    public static int[] secondButton = R.styleable.SecondButton;
    public static int secondButtonBackgroundColor = R.styleable.SecondButton_secondButtonBackgroundColor;
    public static int secondButtonDisabledBackgroundColor = R.styleable.SecondButton_secondButtonDisabledBackgroundColor;
    public static int secondButtonDisabledTextColor = R.styleable.SecondButton_secondButtonDisabledTextColor;
    public static int secondButtonSecondaryText = R.styleable.SecondButton_secondButtonSecondaryText;
    public static int secondButtonSecondaryTextAppearance = R.styleable.SecondButton_secondButtonSecondaryTextAppearance;
    public static int secondButtonSecondaryTextColor = R.styleable.SecondButton_secondButtonSecondaryTextColor;
    public static int secondButtonText = R.styleable.SecondButton_secondButtonText;
    public static int secondButtonTextAppearance = R.styleable.SecondButton_secondButtonTextAppearance;
    public static int secondButtonTextColor = R.styleable.SecondButton_secondButtonTextColor;
    public static int secondButtonTransparentTopRight = R.styleable.SecondButton_secondButtonTransparentTopRight;
    public static int[] switchButton = R.styleable.SwitchButton;
    public static int switchButtonEnabled = R.styleable.SwitchButton_switchButtonEnabled;
    /**
     * This is the second button's set without the secondary text and the top-right flag, six
     * indices in all.
     */
    public static int[] tertiaryButton = R.styleable.TertiaryButton;
    public static int tertiaryButtonBackgroundColor = R.styleable.TertiaryButton_tertiaryButtonBackgroundColor;
    public static int tertiaryButtonDisabledBackgroundColor = R.styleable.TertiaryButton_tertiaryButtonDisabledBackgroundColor;
    public static int tertiaryButtonDisabledTextColor = R.styleable.TertiaryButton_tertiaryButtonDisabledTextColor;
    public static int tertiaryButtonText = R.styleable.TertiaryButton_tertiaryButtonText;
    public static int tertiaryButtonTextAppearance = R.styleable.TertiaryButton_tertiaryButtonTextAppearance;
    public static int tertiaryButtonTextColor = R.styleable.TertiaryButton_tertiaryButtonTextColor;
}
