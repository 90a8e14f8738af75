/*
 * Feature flag whose getId returns the fixed identifier held in featureId.
 */
package app.featureflags;

import app.feature.Feature;

/** Feature flag: display Visa/MasterCard info. */
public final class VisaMasterCardFlag implements Feature {

    private final String featureId = "shouldDisplayVisaMasterCard";

    @Override
    public String getId() {
        return featureId;
    }
}
