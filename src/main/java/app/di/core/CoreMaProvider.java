/*
 * Supplies a CacheHolder from CoreModule through one shared factory object; get delegates to
 * create, which calls provideDefault every time and so returns a new CacheHolder per call.
 */
package app.di.core;

import app.cache.CacheHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link CacheHolder} from {@link CoreModule}.
 */
public final class CoreMaProvider implements Factory {

    public static CacheHolder create() {
        return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideDefault());
    }

    public static CoreMaProvider createFactory() {
        return Holder.getInstance();
    }

    @Override
    public CacheHolder get() {
        return CoreMaProvider.create();
    }

    /**
     * The nested class defers building the shared instance until createFactory first runs.
     */
    private abstract static class Holder {
        private static final CoreMaProvider INSTANCE = new CoreMaProvider();

        static CoreMaProvider getInstance() {
            return INSTANCE;
        }
    }
}
