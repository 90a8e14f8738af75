package app.featureflags;

import app.feature.Feature;

/** Feature flag: display "Go to map" banner. */
public final class GoMapBannerFlag implements Feature {

    /**
     * getId returns this exact string, and every instance reports the same id.
     */
    private final String featureId = "shouldDisplayGoMapBanner";

    @Override
    public String getId() {
        return featureId;
    }
}
