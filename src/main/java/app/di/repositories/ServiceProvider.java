/*
 * Dagger factory with no dependencies that returns the ElapsedTimer made by NorviTecModule;
 * create() hands out one shared instance held in the nested Holder class, and get() asks the
 * module again on every call and rejects null.
 */
package app.di.repositories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import timing.ElapsedTimer;

public final class ServiceProvider implements Factory<ElapsedTimer> {

    @Override
    public ElapsedTimer get() {
        return provide();
    }

    public static ServiceProvider create() {
        return Holder.instance();
    }

    public static ElapsedTimer provide() {
        return Preconditions.checkNotNullFromProvides(NorviTecModule.INSTANCE.provideNorviTecRouterFactory());
    }

    private abstract static class Holder {
        private static final ServiceProvider INSTANCE = new ServiceProvider();

        static ServiceProvider instance() {
            return INSTANCE;
        }
    }
}
