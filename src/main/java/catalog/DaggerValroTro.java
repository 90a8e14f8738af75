/*
 * Builds the catalog dashboard's dependency graph from a RibHost and the home graph's
 * ValroTroDeps. The factory checks both for null and creates a ValroTroImpl, whose initialize sets
 * three memoized providers. getComponent asks the screen component provider, which pulls the
 * connector and the store; the store's lambda in turn builds a PlateDashboardStore from twelve
 * deps getters. Each getter forwards to the deps and rejects a null result, so a missing binding
 * fails on the first build of the store rather than at create.
 */
package catalog;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.network.EventBus;
import app.screen2.ScreenComponent;
import app.screen2.ScreenComponentImpl;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import network.NewsRestClient;
import rib.RibHost;
import support.LanguageSourceSupport;
import support.NewsSupport;
import support.PlateBannerSupport;
import support.SelriRenSupport;
import support.StoreReviewSupport;
import valrotro.PlateDashboardStore;
import valrotro.ValroTroFeature;
import valrotro.ValroTroStore;

/**
 * The catalog dashboard's graph ({@link ValroTro}), written in the form Dagger generates: the host
 * and the deps are bound instances; the connector, the store (kept in the host's instance keeper)
 * and the dashboard are single per component.
 */
public final class DaggerValroTro {
    private DaggerValroTro() {
    }

    /**
     * Every call returns a new stateless Factory; each create on it makes a separate graph with
     * its own providers.
     */
    public static ValroTro.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ValroTro.Factory {
        @Override
        public ValroTro create(RibHost buildContext, ValroTroDeps valroTroDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(valroTroDeps);
            return new ValroTroImpl(buildContext, valroTroDeps);
        }
    }

    private static final class ValroTroImpl implements ValroTro {
        private final RibHost buildContext;

        private final ValroTroDeps deps;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<ValroTroStore> storeProvider;

        private Provider<ScreenComponentImpl> screenComponentProvider;

        private ValroTroImpl(RibHost buildContextParam, ValroTroDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Builds a new PlateDashboardStore on each call; only the store lambda below calls it, so
         * how often it runs follows getOrCreate.
         */
        private PlateDashboardStore plateDashboardStore() {
            return new PlateDashboardStore(getActivityLauncher(), getAnalyticsManager(), getCatalogRestClient(),
                    getDispatcherProvider(), getLanguageSourceSupport(), getMessageBannerManager(), getNewsSupport(),
                    getNewsRestClient(), resourceManager(), getStoreReviewSupport(), getPlateBannerSupport(),
                    getSelriRenSupport());
        }

        private void initialize() {
            // The connector starts from null and depends on nothing else, so its place among these
            // providers makes no difference.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // The store is fetched through getOrCreate with the host's instance keeper and the
            // ValroTroFeature class as key; the inner lambda wires the feature over the plate
            // dashboard store, the language source, the host's state keeper and the store factory.
            this.storeProvider = DoubleCheck.provider(() -> InstanceKeeperStores.INSTANCE.getOrCreate(
                    buildContext.getInstanceKeeper(), ValroTroFeature.class,
                    () -> new ValroTroFeature(plateDashboardStore(), getLanguageSourceSupport(),
                            buildContext.getStateKeeper(), getStoreFactory())));
            // Arguments run left to right, so the first get here builds the connector, then the
            // store; DoubleCheck then returns this same screen component on every later
            // getComponent.
            this.screenComponentProvider = DoubleCheck.provider(() -> new ScreenComponentImpl(
                    buildContext, cacheHolderProvider.get(), getLanguageSourceSupport(), storeProvider.get()));
        }

        @Override
        public ScreenComponent getComponent() {
            return screenComponentProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Every deps getter below reads the deps on each call, with no caching;
            // checkNotNullFromComponent throws a NullPointerException when the deps return null.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public EventBus getCatalogRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getCatalogRestClient());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            // Read three times in one build, for the plate dashboard store, the feature and the
            // screen component, so each gets whatever the deps return at that moment.
            return Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public NewsSupport getNewsSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsSupport());
        }

        @Override
        public NewsRestClient getNewsRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsRestClient());
        }

        @Override
        public StoreReviewSupport getStoreReviewSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreReviewSupport());
        }

        @Override
        public PlateBannerSupport getPlateBannerSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPlateBannerSupport());
        }

        @Override
        public SelriRenSupport getSelriRenSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getSelriRenSupport());
        }

        @Override
        public ResourceManager resourceManager() {
            // Unlike the other deps members, resourceManager is a plain function on ValroTroDeps,
            // so it is called without a get prefix.
            return Preconditions.checkNotNullFromComponent(deps.resourceManager());
        }
    }
}
