package uikit;

import uz.korzinka.go.R;

/**
 * Drawable ids of the UI kit buttons. Not final, so readers fetch the value at runtime.
 */
public abstract class Drawables {
    public static int filledBackground = R.drawable.uikit_filled_background;
    public static int imageButtonBackground = R.drawable.uikit_image_button_background;
    public static int outlinedBackground = R.drawable.uikit_outlined_background;
}
