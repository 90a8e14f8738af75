/*
 * Builds the dashboard's object graph by hand. The nested Builder checks its two inputs and wraps
 * them in a ComponentImpl, whose constructor sets up two lazy, memoising providers. getComponent
 * then makes a fresh LanguagePresenter on each call, from the host, the single cache holder, the
 * language source from the parent deps and the single store. The store itself is created on first
 * use from a new executor. Every other getter passes a parent dependency straight through and
 * throws if the parent hands back null.
 */
package app.promotion.dashboard;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import network.PromotionRestClient;
import app.language.bootstrap.LanguageFeatureFactory;
import promotion.dashboard.PromotionDashboardComponent;
import promotion.dashboard.PromotionDashboardExecutor;
import rib.RibHost;
import support.LanguageSourceSupport;
import ui.language.LanguagePresenter;
import ui.language.ListListener;

/**
 * The graph of {@link PromotionDashboardBuilder} (the home screen's promotion dashboard), in the
 * form Dagger generates: the host and the parent's deps are bound instances; the connector and the
 * store are single per graph, the presenter is made on each request.
 */
public final class DaggerPromotionDashboardBuilder {
    private DaggerPromotionDashboardBuilder() {
    }

    /**
     * Each call returns a new Builder, and each build on it yields an independent graph with its
     * own cache holder and store.
     */
    public static PromotionDashboardBuilder.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements PromotionDashboardBuilder.Builder {
        @Override
        public PromotionDashboardBuilder build(RibHost buildContext, PromotionDashboardDependencies dependencies) {
            // Both inputs are checked up front, so a null fails here with a NullPointerException
            // rather than later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(dependencies);
            return new ComponentImpl(dependencies, buildContext);
        }
    }

    private static final class ComponentImpl implements PromotionDashboardBuilder {
        private final PromotionDashboardDependencies dependencies;

        private final RibHost buildContext;

        /**
         * Set by a field initialiser, which runs before the constructor body. It is therefore
         * already non-null when initialize hands it to the providers, which use it to reach the
         * host, the deps and the executor.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<PromotionDashboardComponent> storeProvider;

        private ComponentImpl(PromotionDashboardDependencies dependenciesParam, RibHost buildContextParam) {
            this.dependencies = dependenciesParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        /**
         * Builds a new executor on each call from four parent dependencies. Its only caller is the
         * store provider, which runs once per graph, so one executor backs the store.
         */
        private PromotionDashboardExecutor promotionDashboardExecutor() {
            return new PromotionDashboardExecutor(
                    Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsManager()),
                    Preconditions.checkNotNullFromComponent(dependencies.getDispatcherProvider()),
                    Preconditions.checkNotNullFromComponent(dependencies.getMessageBannerManager()),
                    Preconditions.checkNotNullFromComponent(dependencies.getPromotionRestClient()));
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck makes each provider create its object on the first get and return that
            // same object afterwards. The id picks which branch of SwitchingProvider runs.
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<PromotionDashboardComponent>(componentImpl, 1));
        }

        @Override
        public ListListener getComponent() {
            // Makes a new presenter per call, but the cache holder and store come from the
            // memoising providers, so every presenter from this graph shares them.
            return new LanguagePresenter(
                    buildContext,
                    cacheHolderProvider.get(),
                    Preconditions.checkNotNullFromComponent(dependencies.getLanguageSourceSupport()),
                    storeProvider.get());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            // This getter and the five after it re-read the parent deps on every call and throw if
            // the value is null; nothing is cached here.
            return Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(dependencies.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(dependencies.getMessageBannerManager());
        }

        @Override
        public PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(dependencies.getPromotionRestClient());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(dependencies.getLanguageSourceSupport());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(dependencies.getStoreFactory());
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
                // The ids match those given in initialize: 0 for the cache holder, 1 for the
                // store. Any other id means the two are out of step, and the call fails at once.
                switch (id) {
                    case 0: // app.cache.CacheHolder
                        return (T) new CacheHolder(null);
                    case 1: // promotion.dashboard.PromotionDashboardComponent
                        // Creating the store is what builds the executor. So the parent's
                        // analytics, dispatcher, banner and rest client are first read here, on
                        // the first store request.
                        return (T) LanguageFeatureFactory.INSTANCE.create(componentImpl.buildContext,
                                componentImpl.promotionDashboardExecutor(),
                                Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getLanguageSourceSupport()),
                                Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getStoreFactory()));
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
