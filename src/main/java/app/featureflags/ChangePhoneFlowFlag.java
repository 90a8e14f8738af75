/*
 * Feature flag whose getId returns the fixed identifier string held in featureId.
 */
package app.featureflags;

import app.feature.Feature;

/** Feature flag: display change-phone flow. */
public final class ChangePhoneFlowFlag implements Feature {

    private final String featureId = "shouldDisplayChangePhoneFlow";

    @Override
    public String getId() {
        return featureId;
    }
}
