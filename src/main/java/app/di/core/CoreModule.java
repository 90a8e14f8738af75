/*
 * Holds the provider methods behind the Core factories; it is reached only through INSTANCE, and
 * each method builds a new object per call.
 */
package app.di.core;

import app.cache.CacheHolder;
import timing.ElapsedTimer;

/**
 * Dagger module for DI.
 */
public final class CoreModule {

    public static final CoreModule INSTANCE = new CoreModule();

    private CoreModule() {
    }

    public final CacheHolder provideDefault() {
        return new CacheHolder();
    }

    public final ElapsedTimer provideOther() {
        return new ElapsedTimer();
    }
}
