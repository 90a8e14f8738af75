/*
 * Builds the object graph for the prize details screen. factory() hands out a Factory whose create
 * checks its three arguments and makes one ComponentImpl. Its constructor stores them and calls
 * initialize(), which only wires three cached providers: a cache holder, the store built from a
 * MidaRaViewModel fed by deps members and the prize, and the screen that takes both. Nothing is
 * built until getPrizeDetailsModel() first calls get(). The remaining getters each forward one
 * deps member and fail if it comes back null.
 */
package app.promotion.prize;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import app.midara.MidaRaViewModel;
import app.midara.PromotionPrizeDetailsComponent;
import app.promotions.PrizeWithDetails;
import app.promotions.PromotionDetailsComponent;
import app.promotions.PromotionDetailsRoot;
import app.promotions.PromotionDetailsView;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.PromotionRestClient;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The prize details' graph ({@link app.promotion.prize.PromotionPrizeDetailsComponent}), written in
 * the form Dagger generates: the host, the deps and the prize are bound instances; the connector,
 * the store and the screen are single per component.
 */
public final class DaggerPromotionPrizeDetailsComponent {
    private DaggerPromotionPrizeDetailsComponent() {
    }

    /**
     * Each call returns a new Factory; the factory keeps no state, so two graphs made from it
     * share no instances.
     */
    public static app.promotion.prize.PromotionPrizeDetailsComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements app.promotion.prize.PromotionPrizeDetailsComponent.Factory {
        @Override
        public app.promotion.prize.PromotionPrizeDetailsComponent create(RibHost buildContext,
                PromotionPrizeDetailsDeps deps, PrizeWithDetails payload) {
            // A null host, deps or prize throws a NullPointerException here, before any provider
            // is wired or any store is built.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            return new ComponentImpl(buildContext, deps, payload);
        }
    }

    private static final class ComponentImpl implements app.promotion.prize.PromotionPrizeDetailsComponent {
        private final RibHost buildContext;

        private final PromotionPrizeDetailsDeps deps;

        private final PrizeWithDetails payload;

        /**
         * All three providers are assigned in initialize(), which the constructor runs, so they
         * are set before any getter can be called.
         */
        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<PromotionPrizeDetailsComponent> storeProvider;

        private Provider<PromotionDetailsComponent> screenProvider;

        private ComponentImpl(RibHost buildContextParam, PromotionPrizeDetailsDeps depsParam,
                PrizeWithDetails payloadParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.payload = payloadParam;
            // Only wires providers; no cache holder, store or screen exists until a getter asks
            // for one.
            initialize();
        }

        private void initialize() {
            // DoubleCheck keeps the first result, so every get() in this component returns the
            // same CacheHolder, built with a null argument.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // The deps getters run inside the lambda, so a null deps member fails on the first
            // get() of the store rather than at create(); the store also takes the host's state
            // keeper.
            this.storeProvider = DoubleCheck.provider(() -> new PromotionPrizeDetailsComponent(
                    new MidaRaViewModel(getActivityLauncher(), getAnalyticsManager(), getDispatcherProvider(),
                            getLanguageSourceSupport(), getMessageBannerManager(), getPromotionRestClient(),
                            getResourceManager(), getNewsDao(), payload),
                    buildContext.getStateKeeper(), getStoreFactory()));
            // Getting the screen is what first builds the store, through storeProvider.get(), and
            // it shares the single cache holder.
            this.screenProvider = DoubleCheck.provider(() -> new PromotionDetailsComponent(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public PromotionDetailsView getPrizeDetailsModel() {
            // Cached by DoubleCheck, so repeated calls return one screen per component.
            return screenProvider.get();
        }

        @Override
        public Set<PluginComponent> plugins() {
            // Unlike the screen, a new PromotionDetailsRoot is made on every call and returned in
            // an immutable one-element set.
            return Collections.<PluginComponent>singleton(new PromotionDetailsRoot(buildContext));
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            // Each forwarding getter re-reads the deps on every call with no caching, and
            // checkNotNullFromComponent throws if the deps hands back null.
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
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsDao());
        }

        @Override
        public PromotionRestClient getPromotionRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getPromotionRestClient());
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
