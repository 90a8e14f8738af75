package uikit;

import uz.korzinka.go.R;

/**
 * Style ids of the UI kit buttons. Not final, so readers fetch the value at runtime.
 */
public abstract class Styles {
    public static int buttonTextAppearance = R.style.Uikit_Button_TextAppearance;
    public static int defaultButtonStyle = R.style.Uikit_Button;
    public static int defaultImageButtonStyle = R.style.Uikit_ImageButton;
}
