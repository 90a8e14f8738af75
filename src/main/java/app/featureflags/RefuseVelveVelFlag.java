package app.featureflags;

import app.feature.Feature;

/** Feature flag: display refuse paper receipts. */
public final class RefuseVelveVelFlag implements Feature {

    /**
     * getId returns this exact string, and every instance reports the same id.
     */
    private final String featureId = "shouldDisplayRefuseVelveVel";

    @Override
    public String getId() {
        return featureId;
    }
}
