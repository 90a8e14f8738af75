/*
 * Supplies SettingsExecutor objects for Dagger: get pulls a SyncOptions from the wrapped provider
 * and passes it to wrap, which builds a new executor on every call with no caching.
 */
package app.cashback;

import app.presenter.SyncOptions;

public final class ProviderWrapper implements dagger.internal.Factory {
    private final javax.inject.Provider source;

    public ProviderWrapper(javax.inject.Provider provider) {
        this.source = provider;
    }

    public static ProviderWrapper of(javax.inject.Provider provider) {
        return new ProviderWrapper(provider);
    }

    public static SettingsExecutor wrap(SyncOptions syncOptions) {
        return new SettingsExecutor(syncOptions);
    }

    @Override
    public SettingsExecutor get() {
        return wrap((SyncOptions) this.source.get());
    }
}
