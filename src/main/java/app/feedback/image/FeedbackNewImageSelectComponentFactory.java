/*
 * Builds the graph for the new feedback form's photo source picker from a host and a deps bundle
 * that supplies only the store factory. Three cached providers share one SwitchingProvider class:
 * the store (id 0), the connector (id 1) and the node (id 2), which takes the other two. The first
 * getFeedbackNewImageSelectRouter() call builds all three.
 */
package app.feedback.image;

import app.cache.CacheHolder;
import app.feedback.imageselect.FeedbackActor;
import app.feedback.imageselect.SolriLio;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import executor.ExecutorFactory;
import feedback2.FeedbackListContract;
import feedback2.FeedbackListNode;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link FeedbackNewImageSelectComponent} (the new feedback form's photo source
 * picker), written in the form Dagger generates: factory().create(host, deps) makes one
 * ComponentImpl; the store, the connector and the node are single per component.
 */
public final class FeedbackNewImageSelectComponentFactory {
    private FeedbackNewImageSelectComponentFactory() {
    }

    public static FeedbackNewImageSelectComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements FeedbackNewImageSelectComponent.Factory {
        @Override
        public FeedbackNewImageSelectComponent create(RibHost buildContext, FeedbackDeps feedbackNewImageSelectDeps) {
            // A null host or deps throws NullPointerException here, before any component exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(feedbackNewImageSelectDeps);
            return new ComponentImpl(feedbackNewImageSelectDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements FeedbackNewImageSelectComponent {
        private final FeedbackDeps feedbackDeps;

        private final RibHost buildContext;

        private final ComponentImpl componentImpl = this;

        private Provider<SolriLio> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<FeedbackListNode> nodeProvider;

        private ComponentImpl(FeedbackDeps feedbackDepsParam, RibHost buildContextParam) {
            this.feedbackDeps = feedbackDepsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck caches each provider, so each id yields one instance per component. The
            // ids must match the switch cases below.
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<SolriLio>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackListNode>(componentImpl, 2));
        }

        /**
         * Typed as FeedbackListContract but returns the single FeedbackListNode; its first call
         * builds the store and the connector as well.
         */
        @Override
        public FeedbackListContract getFeedbackNewImageSelectRouter() {
            return nodeProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(feedbackDeps.getStoreFactory());
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // A fresh FeedbackActor is made for this store and passed along with the
                        // host and the store factory read from deps.
                        return (T) ExecutorFactory.INSTANCE.create(c.buildContext, new FeedbackActor(), c.getStoreFactory());
                    case 1:
                        return (T) new CacheHolder(null);
                    case 2:
                        // Reuses the cached connector and store, so the node and any other caller
                        // share one of each.
                        return (T) new FeedbackListNode(c.buildContext, c.connectorProvider.get(), c.storeProvider.get());
                    default:
                        // Reached only if a provider is given an id outside 0 to 2.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
