package app.di.repositories;

import k7.c_2;
import k7.e_2;
import timing.ElapsedTimer;

public final class ServiceProvider implements c_2<ElapsedTimer> {

    @Override
    public ElapsedTimer get() {
        return provide();
    }

    public static ServiceProvider create() {
        return Holder.instance();
    }

    public static ElapsedTimer provide() {
        return e_2.e(NorviTecModule.INSTANCE.provideNorviTecRouterFactory());
    }

    /**
     * Holder defers creating the shared factory until create() is first called. The JVM's class
     * initialization makes this happen once, without locking.
     */
    private abstract static class Holder {
        private static final ServiceProvider INSTANCE = new ServiceProvider();

        static ServiceProvider instance() {
            return INSTANCE;
        }
    }
}
