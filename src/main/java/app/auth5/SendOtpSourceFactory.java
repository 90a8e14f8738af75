package app.auth5;

import app.auth7.OtpTimestampSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ReviewTimestampPolicy on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class SendOtpSourceFactory implements Factory<ReviewTimestampPolicy> {
    private final Provider<OtpTimestampSource> preferenceProvider;

    public SendOtpSourceFactory(Provider<OtpTimestampSource> preferenceProvider) {
        this.preferenceProvider = preferenceProvider;
    }

    public static SendOtpSourceFactory create(Provider<OtpTimestampSource> preferenceProvider) {
        return new SendOtpSourceFactory(preferenceProvider);
    }

    public static ReviewTimestampPolicy newInstance(OtpTimestampSource preference) {
        return new ReviewTimestampPolicy(preference);
    }

    @Override
    public ReviewTimestampPolicy get() {
        return newInstance(preferenceProvider.get());
    }
}
