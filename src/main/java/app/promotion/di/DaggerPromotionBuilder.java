/*
 * Builds the promotions list screen for one host. The factory rejects null arguments and makes one
 * builder, whose constructor sets up three lazy, memoized providers without creating anything. The
 * first build() call makes the presenter. That pulls in the cache holder, made from the deps'
 * input state, and the store, made from the host, a new view model and the deps' store factory.
 * Later calls return that same presenter.
 */
package app.promotion.di;

import app.cache.CacheHolder;
import app.promotion.list.PromotionStoreProvider;
import app.promotion.view.PreselectedTabHolder;
import app.promotion.view.PromotionPresenter;
import app.promotion.view.PromotionView;
import app.promotion6.PromotionListStore;
import app.promotion6.PromotionsViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The promotions list's graph ({@link PromotionBuilder}), written in the form Dagger generates: the
 * host and the deps are bound instances; the connector (whose input is the promotions graph's
 * {@code PromotionInputState}), the store (kept in the host's instance keeper) and the presenter
 * are single per component. The preselected tab is the host's model.
 */
public final class DaggerPromotionBuilder {
    private DaggerPromotionBuilder() {
    }

    public static PromotionBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionBuilder.Factory {
        @Override
        public PromotionBuilder create(RibHost buildContext, PromotionDeps promotionDeps) {
            // Preconditions.checkNotNull throws NullPointerException, so a missing host or deps
            // fails at create rather than on the first build.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(promotionDeps);
            return new PromotionBuilderImpl(buildContext, promotionDeps);
        }
    }

    private static final class PromotionBuilderImpl implements PromotionBuilder {
        private final RibHost buildContext;

        private final PromotionDeps deps;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<PromotionListStore> storeProvider;

        private Provider<PromotionPresenter> presenterProvider;

        private PromotionBuilderImpl(RibHost buildContextParam, PromotionDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Makes a new view model on each call, but its only caller is the store provider's lambda,
         * which DoubleCheck runs once, so one builder gets one view model. The host's model is
         * cast to PreselectedTabHolder; a model of another type throws ClassCastException on the
         * first build, not at create.
         */
        private PromotionsViewModel promotionsViewModel() {
            return new PromotionsViewModel(
                    Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager()),
                    Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider()),
                    Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport()),
                    Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager()),
                    Preconditions.checkNotNullFromComponent(deps.getPromotionRestClient()),
                    Preconditions.checkNotNullFromComponent(deps.getResourceManager()),
                    (PreselectedTabHolder) buildContext.getModel());
        }

        /**
         * The lambdas read the provider fields only when they run, so all three must be assigned
         * before build() is called; the constructor does that.
         */
        private void initialize() {
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(
                    Preconditions.checkNotNullFromComponent(deps.getPromotionInputState())));
            this.storeProvider = DoubleCheck.provider(() -> PromotionStoreProvider.INSTANCE.providePromotionStore(
                    buildContext, promotionsViewModel(),
                    Preconditions.checkNotNullFromComponent(deps.getStoreFactory())));
            this.presenterProvider = DoubleCheck.provider(() -> new PromotionPresenter(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public PromotionView build() {
            // DoubleCheck keeps the first presenter, so each call returns the same object.
            return presenterProvider.get();
        }
    }
}
