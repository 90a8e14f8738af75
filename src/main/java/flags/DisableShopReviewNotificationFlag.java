/*
 * Feature flag whose getId() returns one fixed identifier string on every call.
 */
package flags;

import app.feature.Feature;

public final class DisableShopReviewNotificationFlag implements Feature {
    private final String flagId = "shouldDisplayDisableShopReviewNotificationButton";

    @Override
    public String getId() {
        return flagId;
    }
}
