/*
 * Provider method source for the service factories, reached only through INSTANCE; provideDefault
 * builds a new CacheHolder per call.
 */
package app.di.service;

import app.cache.CacheHolder;

/**
 * Service module for DI.
 */
public final class ServiceModule {

    public static final ServiceModule INSTANCE = new ServiceModule();

    private ServiceModule() {
    }

    public final CacheHolder provideDefault() {
        return new CacheHolder();
    }
}
