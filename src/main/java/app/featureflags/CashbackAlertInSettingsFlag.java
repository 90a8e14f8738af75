package app.featureflags;

import app.feature.Feature;

/** Feature flag: display cashback alert in settings. */
public final class CashbackAlertInSettingsFlag implements Feature {

    /**
     * getId returns this exact string, and every instance reports the same id.
     */
    private final String featureId = "shouldDisplayCashbackAlertInSettings";

    @Override
    public String getId() {
        return featureId;
    }
}
