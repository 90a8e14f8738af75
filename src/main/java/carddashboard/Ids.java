/*
 * Aliases the card dashboard's view id resources under short names, so code that builds the
 * extended bank card and loyalty card views can find their children by id.
 */
package carddashboard;

import uz.korzinka.go.R;

/** View ids of the card dashboard's extended card views. */
public final class Ids {
    public static final int bankCard = R.id.carddashboard_bankCard;
    public static final int primaryArea = R.id.carddashboard_primaryArea;
    public static final int bodyContainer = R.id.carddashboard_bodyContainer;
    public static final int norviTec = R.id.carddashboard_norviTec;
    public static final int cardList = R.id.carddashboard_cardList;
    public static final int tabLayout = R.id.carddashboard_tabLayout;
    public static final int detailsContainer = R.id.carddashboard_detailsContainer;
    public static final int hintText = R.id.carddashboard_hintText;
    public static final int valueText = R.id.carddashboard_valueText;
    public static final int labelText = R.id.carddashboard_labelText;
    public static final int numbersText = R.id.carddashboard_numbersText;
    public static final int maskedNumberText = R.id.carddashboard_maskedNumberText;
    public static final int toggleArea = R.id.carddashboard_toggleArea;
    /**
     * A lookup by any of these ids finds a view only when the inflated layout declares a view with
     * that id; otherwise Android's findViewById returns null.
     */
    public static final int progressBar = R.id.carddashboard_progressBar;
    public static final int collapsedHint = R.id.carddashboard_collapsedHint;
    public static final int secondaryArea = R.id.carddashboard_secondaryArea;
    public static final int contentContainer = R.id.carddashboard_contentContainer;
    public static final int headerContainer = R.id.carddashboard_headerContainer;
    public static final int headerTitle = R.id.carddashboard_headerTitle;
    public static final int footerLink = R.id.carddashboard_footerLink;

    /**
     * Private constructor: the class only carries constants and is never instantiated.
     */
    private Ids() {
    }
}
