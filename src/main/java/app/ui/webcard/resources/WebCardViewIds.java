package app.ui.webcard.resources;

import uz.korzinka.go.R;

/**
 * View id resources that the view bindings name under WebCardViewIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class WebCardViewIds {
    public static int primaryButtonId = R.id.primaryButtonId;
    public static int containerId = R.id.containerId;
    public static int progressIndicatorId = R.id.progressIndicatorId;
    public static int secondaryButtonId = R.id.secondaryButtonId;
    public static int contentFrameId = R.id.contentFrameId;
    public static int webViewId = R.id.webViewId;
}
