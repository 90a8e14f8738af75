/*
 * Feature flag that identifies itself by the constant string in featureId, returned unchanged by
 * getId.
 */
package app.featureflags;

import app.feature.Feature;

/** Feature flag: display restore-loyal-card extended screen. */
public final class RestoreNorviTecExtendedFlag implements Feature {

    private final String featureId = "shouldDisplayRestoreNorviTecExtended";

    @Override
    public String getId() {
        return featureId;
    }
}
