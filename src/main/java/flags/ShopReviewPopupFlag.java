/*
 * Feature flag whose getId() always returns the same fixed identifier.
 */
package flags;

import app.feature.Feature;

public final class ShopReviewPopupFlag implements Feature {
    private final String flagId = "shouldDisplayShopReviewPopup";

    @Override
    public String getId() {
        return flagId;
    }
}
