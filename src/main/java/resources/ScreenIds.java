package resources;

import uz.korzinka.go.R;

/**
 * View id resources that the view bindings name under ScreenIds. Not final, so readers fetch the
 * value at runtime.
 */
public abstract class ScreenIds {
    public static int imageId = R.id.image;
    public static int actionButtonId = R.id.actionButton;
    public static int inputFieldId = R.id.inputField;
    public static int titleTextId = R.id.titleText;
    public static int toolbarId = R.id.toolbar;
    public static int contentFrameId = R.id.contentFrame;
    public static int overlayId = R.id.overlay;
    public static int subtitleTextId = R.id.subtitleText;
    public static int captionTextId = R.id.captionText;
}
