/*
 * Dagger factory that builds a new OtpVerificationComponent around a Source. get() asks the
 * wrapped provider for the Source on every call, so no instance is cached here. create skips the
 * provider when a Source is already in hand.
 */
package app.factory4;

import app.telrolio.Source;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DelegateFactory implements Factory<OtpVerificationComponent> {
    private final Provider<?> provider;

    public DelegateFactory(Provider<?> provider) {
        this.provider = provider;
    }

    public static DelegateFactory of(Provider<?> provider) {
        return new DelegateFactory(provider);
    }

    public static OtpVerificationComponent create(Source source) {
        return new OtpVerificationComponent(source);
    }

    @Override
    public OtpVerificationComponent get() {
        return create((Source) provider.get());
    }
}
