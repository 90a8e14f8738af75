/*
 * Feature flag whose getId returns the fixed string in featureId.
 */
package app.featureflags;

import app.feature.Feature;

/** Feature flag: display shop review. */
public final class ShopReviewFlag implements Feature {

    private final String featureId = "shouldDisplayShopReview";

    @Override
    public String getId() {
        return featureId;
    }
}
