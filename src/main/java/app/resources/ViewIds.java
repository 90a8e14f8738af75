/*
 * Copies view resource IDs from R into static fields when the class first initializes.
 */
package app.resources;

import uz.korzinka.go.R;

public abstract class ViewIds {
    /**
     * These fields are not final, so any code that assigns one changes the ID that every later
     * reader sees; the R values themselves stay as they are.
     */
    public static int barrierId = R.id.barrier;
    public static int cardViewBalanceId = R.id.cardViewBalance;
    public static int moreButtonId = R.id.moreButton;
    public static int registerCardId = R.id.registerCard;
    public static int toolbarId = R.id.toolbar;
    public static int transactionsButtonId = R.id.transactionsButton;
    public static int transactionsViewId = R.id.transactionsView;
    public static int fifthViewId = R.id.fifthView;
    public static int firstViewId = R.id.firstView;
    public static int fourthViewId = R.id.fourthView;
    public static int overlayViewId = R.id.overlayView;
    public static int secondViewId = R.id.secondView;
    public static int seventhViewId = R.id.seventhView;
    public static int sixthViewId = R.id.sixthView;
    public static int thirdViewId = R.id.thirdView;
}
