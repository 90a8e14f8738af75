/*
 * Supplies a CacheHolder from ServiceModule through one shared factory object; get delegates to
 * create, which calls provideDefault every time and so returns a new CacheHolder per call.
 */
package app.di.service;

import app.cache.CacheHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link CacheHolder} from {@link ServiceModule}.
 */
public final class ServiceMaProvider implements Factory {

    public static CacheHolder create() {
        return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideDefault());
    }

    public static ServiceMaProvider createFactory() {
        return Holder.getInstance();
    }

    @Override
    public CacheHolder get() {
        return ServiceMaProvider.create();
    }

    /**
     * The nested class defers building the shared instance until createFactory first runs.
     */
    private abstract static class Holder {
        private static final ServiceMaProvider INSTANCE = new ServiceMaProvider();

        static ServiceMaProvider getInstance() {
            return INSTANCE;
        }
    }
}
