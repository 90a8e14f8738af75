/*
 * Builds the graph for one feedback thread's page from a host, a deps bundle and the thread's
 * NewsItem. Three cached providers share one SwitchingProvider class: the connector (id 0), the
 * store (id 1) and the page feature (id 2), which takes the other two. The NewsItem goes both to
 * the store's bootstrapper and to the store creation. The first getFeature() call builds
 * everything.
 */
package app.feedback5;

import api.FeedbackRestClient;
import app.cache.CacheHolder;
import app.factory2.ComponentFactory;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import feature.Feature;
import feature.FeatureImpl;
import feature.NewsItem;
import feedback.details.FeedbackBootstrapper;
import feedback.details.FeedbackDetailsStore;
import feedback.details.FeedbackExecutor;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link FeedbackDetailsComponent} (one feedback thread), written in the form Dagger
 * generates: factory().create(host, deps, thread) makes one ComponentImpl; its connector, store
 * (kept in the host's instance keeper) and page are single per component.
 */
public final class DaggerFeedbackDetailsComponent {
    private DaggerFeedbackDetailsComponent() {
    }

    public static FeedbackDetailsComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements FeedbackDetailsComponent.Factory {
        @Override
        public FeedbackDetailsComponent create(RibHost buildContext, FeedbackDetailsDeps params,
                NewsItem model) {
            // A null host, deps or item throws NullPointerException here.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(params);
            Preconditions.checkNotNull(model);
            return new ComponentImpl(params, buildContext, model);
        }
    }

    private static final class ComponentImpl implements FeedbackDetailsComponent {
        private final FeedbackDetailsDeps params;

        private final RibHost buildContext;

        private final NewsItem model;

        /**
         * Set by its field initializer before the constructor body runs, so initialize() can
         * already pass it to the providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> connectorProvider;

        private Provider<FeedbackDetailsStore> storeProvider;

        private Provider<FeatureImpl> featureProvider;

        private ComponentImpl(FeedbackDetailsDeps paramsParam, RibHost buildContextParam,
                NewsItem modelParam) {
            this.params = paramsParam;
            this.buildContext = buildContextParam;
            this.model = modelParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck keeps the first result, so the connector, store and feature are each
            // made at most once per component. The ids must match the cases below.
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackDetailsStore>(componentImpl, 1));
            this.featureProvider = DoubleCheck.provider(new SwitchingProvider<FeatureImpl>(componentImpl, 2));
        }

        /**
         * Returns the single FeatureImpl behind the Feature type; the first call builds the
         * connector and the store too.
         */
        @Override
        public Feature getFeature() {
            return featureProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Read from deps on every call; a null from deps raises NullPointerException through
            // checkNotNullFromComponent.
            return Preconditions.checkNotNullFromComponent(params.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(params.getDispatcherProvider());
        }

        @Override
        public FeedbackRestClient getFeedbackRestClient() {
            return Preconditions.checkNotNullFromComponent(params.getFeedbackRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(params.getMessageBannerManager());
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
                        return (T) new CacheHolder(null);
                    case 1:
                        // The bootstrapper gets the dispatchers, REST client, banner manager and
                        // the thread item. ComponentFactory.create then gets it with the host, a
                        // new FeedbackExecutor, the same item and the store factory. Because the
                        // provider is cached, this runs once per component.
                        return (T) ComponentFactory.INSTANCE.create(
                                        new FeedbackBootstrapper(c.getDispatcherProvider(),
                                                c.getFeedbackRestClient(), c.getMessageBannerManager(), c.model),
                                        c.buildContext, new FeedbackExecutor(), c.model, c.getStoreFactory());
                    case 2:
                        // Takes the cached connector and store, so the feature shares the
                        // component's only instances.
                        return (T) new FeatureImpl(c.buildContext, c.connectorProvider.get(),
                                c.storeProvider.get());
                    default:
                        // initialize() wires only ids 0 to 2.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
