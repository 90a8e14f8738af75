/*
 * Supplies an ElapsedTimer from CoreModule through one shared factory object; get delegates to
 * create, which calls provideOther each time and so hands out a new timer per call.
 */
package app.di.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import timing.ElapsedTimer;

/**
 * Provides the {@link ElapsedTimer} from {@link CoreModule}.
 */
public final class CoreBbProvider implements Factory {

    public static ElapsedTimer create() {
        return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideOther());
    }

    public static CoreBbProvider createFactory() {
        return Holder.getInstance();
    }

    @Override
    public ElapsedTimer get() {
        return CoreBbProvider.create();
    }

    /**
     * The nested class is loaded only when createFactory first runs, so the shared instance is
     * built lazily.
     */
    private abstract static class Holder {
        private static final CoreBbProvider INSTANCE = new CoreBbProvider();

        static CoreBbProvider getInstance() {
            return INSTANCE;
        }
    }
}
