package HD;

import uz.korzinka.go.R;

/**
 * Style ids of the second, tertiary and switch buttons. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class Styles {
    public static int primaryTextAppearance = R.style.HD_PrimaryTextAppearance;
    public static int secondButtonStyle = R.style.HD_SecondButton;
    public static int secondaryTextAppearance = R.style.HD_SecondaryTextAppearance;
    public static int switchStyle = R.style.HD_Switch;
    public static int tertiaryButtonStyle = R.style.HD_TertiaryButton;
    public static int tertiaryTextAppearance = R.style.HD_TertiaryTextAppearance;
}
