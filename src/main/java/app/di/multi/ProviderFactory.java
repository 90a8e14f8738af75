/*
 * Builds a Dispatcher from a SyncTask: get pulls the task from the one stored provider and passes
 * it to provide, which delegates to AltaNoFactory and rejects a null result.
 */
package app.di.multi;

import app.cache.Dispatcher;
import app.export.SyncTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    private final Provider provider;

    public ProviderFactory(Provider syncTaskProvider) {
        provider = syncTaskProvider;
    }

    public static ProviderFactory create(Provider syncTask) {
        return new ProviderFactory(syncTask);
    }

    /**
     * checkNotNullFromProvides throws if AltaNoFactory returns null, so callers never
     * receive null.
     */
    public static Dispatcher provide(SyncTask syncTask) {
        return Preconditions.checkNotNullFromProvides(AltaNoFactory.INSTANCE.create(syncTask));
    }

    @Override
    public Dispatcher get() {
        // A SyncTask is requested on every call, so each Dispatcher is built from whatever the
        // provider returns at that moment.
        return provide((SyncTask) provider.get());
    }
}
