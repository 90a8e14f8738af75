/*
 * Exposes generated view ids as static fields that binding code reads to find views in an inflated
 * layout. Each field copies the R.id of the same name, so a view id renamed in a layout must be
 * renamed here too, or this class stops compiling.
 */
package SB;

import uz.korzinka.go.R;

/**
 * View id resources that the view bindings name under ViewIds. Not final, so readers fetch the value at
 * runtime.
 */
public abstract class ViewIds {
    public static int subtitleText = R.id.subtitleText;
    public static int titleText = R.id.titleText;
    public static int phoneImage = R.id.phoneImage;
    public static int actionButton = R.id.actionButton;
    public static int backgroundImage = R.id.backgroundImage;
    public static int appBarLayout = R.id.appBarLayout;
    public static int backButton = R.id.backButton;
    public static int repeatButton = R.id.repeatButton;
    public static int balanceText = R.id.balanceText;
    public static int divider = R.id.divider;
    public static int contentLayout = R.id.contentLayout;
    public static int avatarImage = R.id.avatarImage;
    public static int bonusAnimationView = R.id.bonusAnimationView;
    public static int errorBlock = R.id.errorBlock;
    public static int errorRetryButton = R.id.errorRetryButton;
    public static int scrollView = R.id.scrollView;
    public static int coinImage = R.id.coinImage;
    public static int bonusShimmer = R.id.bonusShimmer;
    public static int cardNumberText = R.id.cardNumberText;
    public static int errorText = R.id.errorText;
    public static int priceText = R.id.priceText;
    public static int bonusText = R.id.bonusText;
}
