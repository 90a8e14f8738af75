/*
 * Copies nine R.id values into fields so router bindings can look views up by these names.
 */
package router;

import uz.korzinka.go.R;

/** View ids that the router bindings name under RouterViewIds. */
public final class RouterViewIds {
    private RouterViewIds() {
    }

    public static final int bralaRoAlert = R.id.bralaRoAlert;
    public static final int changePhoneTextView = R.id.changePhoneTextView;
    public static final int contentLayout = R.id.contentLayout;
    public static final int deleteCashbackTextView = R.id.deleteCashbackTextView;
    public static final int descriptionText = R.id.descriptionText;
    public static final int footerText = R.id.footerText;
    /**
     * subtitleText, titleText and toolbar hold the same ids as the fields of those names in
     * ViewIds.
     */
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
}
