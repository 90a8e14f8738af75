package feedbackinput;

import uz.korzinka.go.R;

/**
 * Root view ids of the screens that the router overlay behaviors tell apart. Not final, so readers
 * fetch the value at runtime.
 */
public abstract class OverlayIds {
    public static int firstOverlayId = R.id.feedbackinput_firstOverlay;
    public static int secondOverlayId = R.id.feedbackinput_secondOverlay;
    public static int thirdOverlayId = R.id.feedbackinput_thirdOverlay;
}
