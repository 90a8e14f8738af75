package bannerdimens;

import uz.korzinka.go.R;

/**
 * Dimension ids of the promotion banner list: a banner card is narrower than the list by
 * bannerMargin. Not final, so readers fetch the value at runtime.
 */
public abstract class Dimens {
    public static int bannerMargin = R.dimen.promotion_banner_margin;
}
