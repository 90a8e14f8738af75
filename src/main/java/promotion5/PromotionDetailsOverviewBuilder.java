/*
 * Builds the voucher overview graph for one host, deps object and voucher item. create only checks
 * and stores the three arguments. The store and presenter are made on the first getDependencies
 * call, and that is when every dependency is read from deps. The presenter gets the same cached
 * store and cache holder on each request. The store's executor is assembled from eight
 * dependencies plus the voucher item.
 */
package promotion5;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import app.promotion.PromotionDetailsOverviewDeps;
import app.screen3.ScreenComponent;
import app.screen3.ScreenFactory;
import app.screen3.VoucherDetailsOverviewStoreImpl;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import network.VoucherRestClient;
import presenter.Screen;
import presenter.ScreenPresenter;
import presenter.VoucherItem;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The voucher overview's graph ({@link PromotionDetailsOverviewComponent}), written in the form
 * Dagger generates: the host, the deps and the voucher are bound instances; the connector, the
 * store (over the executor {@link ScreenFactory} makes) and the presenter are single per component.
 */
public final class PromotionDetailsOverviewBuilder {
    private PromotionDetailsOverviewBuilder() {
    }

    /**
     * Returns a new creator per call; each create call on it builds an independent graph.
     */
    public static PromotionDetailsOverviewComponent.Factory build() {
        return new Factory();
    }

    private static final class Factory implements PromotionDetailsOverviewComponent.Factory {
        @Override
        public PromotionDetailsOverviewComponent create(RibHost buildContext,
                PromotionDetailsOverviewDeps promotionDetailsOverviewDeps, VoucherItem voucherItem) {
            // A null host, deps or voucher throws NullPointerException here; what deps returns is
            // not checked until first use.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(promotionDetailsOverviewDeps);
            Preconditions.checkNotNull(voucherItem);
            return new ComponentImpl(buildContext, promotionDetailsOverviewDeps, voucherItem);
        }
    }

    private static final class ComponentImpl implements PromotionDetailsOverviewComponent {
        private final RibHost buildContext;

        private final PromotionDetailsOverviewDeps deps;

        private final VoucherItem voucherItem;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<ScreenComponent> storeProvider;

        private Provider<ScreenPresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, PromotionDetailsOverviewDeps depsParam,
                VoucherItem voucherItemParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.voucherItem = voucherItemParam;
            initialize();
        }

        /**
         * DoubleCheck caches each built value, so one component has one cache holder, store and
         * presenter. The lambdas read the provider fields when invoked, so the order of these
         * assignments does not matter.
         */
        private void initialize() {
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // ScreenFactory.create takes its values by position, with the voucher item placed
            // between the banner manager and the rest client. Any getter here throws if deps
            // returns null, which aborts the store's construction. The host's state keeper is
            // fetched once, when the store is first built.
            this.storeProvider = DoubleCheck.provider(() -> new VoucherDetailsOverviewStoreImpl(
                    ScreenFactory.create(getActivityLauncher(), getAnalyticsManager(), getDispatcherProvider(),
                            getLanguageSourceSupport(), getNewsDao(), getMessageBannerManager(), voucherItem,
                            getVoucherRestClient(), getResourceManager()),
                    buildContext.getStateKeeper(), getStoreFactory()));
            // Building the presenter also builds the store if it does not exist yet, since it
            // takes the cached store and holder directly.
            this.presenterProvider = DoubleCheck.provider(() -> new ScreenPresenter(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        /**
         * Returns the cached presenter; the first call runs all the wiring and raises any
         * null-dependency failure.
         */
        @Override
        public Screen getDependencies() {
            return presenterProvider.get();
        }

        /**
         * Every getter forwards to deps on each call without caching and throws
         * NullPointerException if deps returns null. All of them feed ScreenFactory.create except
         * getStoreFactory, which feeds the store itself.
         */
        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsDao());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public VoucherRestClient getVoucherRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getVoucherRestClient());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }
    }
}
