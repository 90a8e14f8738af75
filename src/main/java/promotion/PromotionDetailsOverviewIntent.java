package promotion;

import uz.korzinka.go.R;

/**
 * Root view id of the promotion details overview screen, which router overlay behaviors tell
 * apart. Not final, so readers fetch the value at runtime.
 */
public abstract class PromotionDetailsOverviewIntent {
    public static int viewId = R.id.promotion_overview_view;
}
