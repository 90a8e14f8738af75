/*
 * Supplies a CacheHolder from PipelineModule through one shared factory object; get delegates to
 * create, which calls provideDefault every time and so returns a new CacheHolder per call.
 */
package app.di.pipeline;

import app.cache.CacheHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link CacheHolder} from {@link PipelineModule}.
 */
public final class PipelineMaProvider implements Factory {

    public static CacheHolder create() {
        return Preconditions.checkNotNullFromProvides(PipelineModule.INSTANCE.provideDefault());
    }

    public static PipelineMaProvider createFactory() {
        return Holder.getInstance();
    }

    @Override
    public CacheHolder get() {
        return PipelineMaProvider.create();
    }

    /**
     * The nested class defers building the shared instance until createFactory first runs.
     */
    private abstract static class Holder {
        private static final PipelineMaProvider INSTANCE = new PipelineMaProvider();

        static PipelineMaProvider getInstance() {
            return INSTANCE;
        }
    }
}
