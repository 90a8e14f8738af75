package app.factory4;

import app.telrolio.Source;

/**
 * Builds a new OtpVerificationComponent from the Source given by the wrapped provider.
 */
public final class DelegateFactory implements k7.c_2 {
    private final B7.a_2 provider;

    public DelegateFactory(B7.a_2 provider) {
        this.provider = provider;
    }

    public static DelegateFactory of(B7.a_2 provider) {
        return new DelegateFactory(provider);
    }

    public static OtpVerificationComponent create(Source source) {
        return new OtpVerificationComponent(source);
    }

    @Override
    public OtpVerificationComponent get() {
        // The provider is asked on every call. A non-Source value throws ClassCastException here.
        return create((Source) provider.get());
    }
}
