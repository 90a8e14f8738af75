package feedbackinput;

import uz.korzinka.go.R;

/**
 * Dimension ids of the feedback input screen. Not final, so readers fetch the value at runtime.
 */
public abstract class ShapeRes {
    public static int shapeCornerRadius = R.dimen.feedback_input_shape_corner_radius;
}
