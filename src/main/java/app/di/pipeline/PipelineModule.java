/*
 * Provider method source for the pipeline factories, reached only through INSTANCE; provideDefault
 * builds a new CacheHolder per call.
 */
package app.di.pipeline;

import app.cache.CacheHolder;

/**
 * Pipeline module for DI.
 */
public final class PipelineModule {

    public static final PipelineModule INSTANCE = new PipelineModule();

    private PipelineModule() {
    }

    public final CacheHolder provideDefault() {
        return new CacheHolder();
    }
}
