/*
 * Feature flag whose getId returns the fixed string in featureId.
 */
package app.featureflags;

import app.feature.Feature;

/**
 * Feature flag for SSL Certificates.
 */
public final class SslCertificatesFlag implements Feature {

    private final String featureId = "sslCertificates";

    @Override
    public String getId() {
        return featureId;
    }
}
