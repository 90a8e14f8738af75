/*
 * Copies R.id values into fields under local names so bindings can look views up; the upper-case
 * fields keep the id names exactly as they are.
 */
package res;

import uz.korzinka.go.R;

/** View id resources that the view bindings name under ViewIds. */
public final class ViewIds {
    private ViewIds() {
    }

    /**
     * An id names a view, not a layout; a findViewById lookup returns the first view in the
     * searched tree that carries the id, so layouts that reuse an id need lookups from the right
     * root.
     */
    public static final int APP_BAR = R.id.APP_BAR;
    public static final int CONTAINER = R.id.CONTAINER;
    public static final int LIST = R.id.LIST;
    public static final int LOGO = R.id.LOGO;
    public static final int TITLE = R.id.TITLE;
    public static final int actionButton = R.id.actionButton;
    public static final int avatarImage = R.id.avatarImage;
    public static final int bottomBarContainer = R.id.bottomBarContainer;
    public static final int bottomNavigationBar = R.id.bottomNavigationBar;
    public static final int bottomOverlay = R.id.bottomOverlay;
    public static final int closeButton = R.id.closeButton;
    public static final int firstButton = R.id.firstButton;
    public static final int firstIcon = R.id.firstIcon;
    public static final int middleOverlay = R.id.middleOverlay;
    public static final int primaryButton = R.id.primaryButton;
    public static final int quaternaryButton = R.id.quaternaryButton;
    public static final int secondButton = R.id.secondButton;
    public static final int secondIcon = R.id.secondIcon;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int singleActionButton = R.id.singleActionButton;
    public static final int subtitleText = R.id.subtitleText;
    public static final int tertiaryButton = R.id.tertiaryButton;
    public static final int thirdButton = R.id.thirdButton;
    /**
     * The same R.id.titleText value appears in RouterViewIds.titleText, and subtitleText and
     * toolbar repeat there too, so those fields are equal across the two classes.
     */
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int topOverlay = R.id.topOverlay;
    public static final int tordaRoView = R.id.tordaRoView;
}
