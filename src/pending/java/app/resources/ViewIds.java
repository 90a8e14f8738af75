package app.resources;

import uz.korzinka.go.R;

/**
 * Static, non-final copies of view IDs; reassigning one changes it for every reader.
 */
public abstract class ViewIds {
    public static int barrierId = R.id.barrier;
    public static int cardViewBalanceId = R.id.cardViewBalance;
    public static int moreButtonId = R.id.moreButton;
    public static int registerCardId = R.id.registerCard;
    public static int toolbarId = R.id.toolbar;
    public static int transactionsButtonId = R.id.transactionsButton;
    public static int transactionsViewId = R.id.transactionsView;
}
