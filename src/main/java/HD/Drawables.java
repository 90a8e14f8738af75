package HD;

import uz.korzinka.go.R;

/**
 * Drawable ids of the second, tertiary and switch buttons. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class Drawables {
    public static int secondButtonShape = R.drawable.hd_second_button_shape;
    public static int secondButtonShapeTransparentTopRight = R.drawable.hd_second_button_shape_transparent_top_right;
    public static int switchThumb = R.drawable.hd_switch_thumb;
    public static int switchTrack = R.drawable.hd_switch_track;
    public static int tertiaryButtonShape = R.drawable.hd_tertiary_button_shape;
}
