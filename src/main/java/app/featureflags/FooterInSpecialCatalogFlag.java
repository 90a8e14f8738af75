package app.featureflags;

import app.feature.Feature;

/** Feature flag: show footer in special catalog. */
public final class FooterInSpecialCatalogFlag implements Feature {

    /**
     * getId returns this exact string, and every instance reports the same id.
     */
    private final String featureId = "shouldDisplayFooterInSpecialCatalog";

    @Override
    public String getId() {
        return featureId;
    }
}
