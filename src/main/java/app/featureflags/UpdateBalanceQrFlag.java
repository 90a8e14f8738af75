/*
 * Feature flag whose getId returns the fixed identifier held in featureId.
 */
package app.featureflags;

import app.feature.Feature;

/** Feature flag: enable updating QR/balance. */
public final class UpdateBalanceQrFlag implements Feature {

    private final String featureId = "shouldUpdateBalanceQr";

    @Override
    public String getId() {
        return featureId;
    }
}
