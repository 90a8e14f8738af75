package app.cashback;

import app.presenter.SyncOptions;

public final class ProviderWrapper implements k7.c_2 {
    private final B7.a_2 source;

    public ProviderWrapper(B7.a_2 provider) {
        this.source = provider;
    }

    public static ProviderWrapper of(B7.a_2 provider) {
        return new ProviderWrapper(provider);
    }

    public static SettingsExecutor wrap(SyncOptions syncOptions) {
        return new SettingsExecutor(syncOptions);
    }

    /**
     * Builds a new SettingsExecutor on every call from the source's current value. A
     * non-SyncOptions value throws ClassCastException.
     */
    @Override
    public SettingsExecutor get() {
        return wrap((SyncOptions) this.source.get());
    }
}
