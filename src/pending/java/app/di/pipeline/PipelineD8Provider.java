/*
 * Supplies a Channel from BootstrapStoreFactory through one lazily built shared factory; get calls
 * create each time, which invokes createDropOldestChannel and throws NullPointerException instead
 * of returning null.
 */
package app.di.pipeline;

import kotlinx.coroutines.channels.Channel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the {@link Channel} from {@link BootstrapStoreFactory}.
 */
public final class PipelineD8Provider implements Factory {

    public static Channel create() {
        return Preconditions.checkNotNullFromProvides(BootstrapStoreFactory.INSTANCE.createDropOldestChannel());
    }

    public static PipelineD8Provider createFactory() {
        return PipelineD8Provider.Holder.getInstance();
    }

    @Override
    public Channel get() {
        return PipelineD8Provider.create();
    }

    /**
     * The nested class is loaded only on the first createFactory call, which defers building the
     * shared instance.
     */
    private abstract static class Holder {
        private static final PipelineD8Provider INSTANCE = new PipelineD8Provider();

        static PipelineD8Provider getInstance() {
            return INSTANCE;
        }
    }
}
