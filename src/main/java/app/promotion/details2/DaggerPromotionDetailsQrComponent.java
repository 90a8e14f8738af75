/*
 * Sets up the promotion QR screen's graph. The factory checks the host, the deps and the error
 * info, and the component builds its store and presenter lazily, on first request. The store comes
 * from a new executor, the error info and the parent's store factory. The presenter joins that
 * store with a cache holder, and getRouter hands out that one presenter.
 */
package app.promotion.details2;

import app.cache.CacheHolder;
import app.presenter2.ConnectorStatePresenter;
import app.presenter2.ErrorInfo;
import app.presenter2.PromotionQrComponent;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feature.promotiondetailsqr.PromotionDetailsQrDeps;
import feature.promotionqr.PromotionDetailsQrExecutor;
import feature.promotionqr.PromotionDetailsQrFeature;
import javax.inject.Provider;
import rib.RibHost;
import scanner.factory.ScannerFeatureFactory;

/**
 * The promotion QR's graph ({@link PromotionDetailsQrComponent}), written in the form Dagger
 * generates: the host, the deps and the code are bound instances; the connector and the presenter
 * are single per component, the store is kept in the host's instance keeper.
 */
public final class DaggerPromotionDetailsQrComponent {
    private DaggerPromotionDetailsQrComponent() {
    }

    public static PromotionDetailsQrComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionDetailsQrComponent.Factory {
        @Override
        public PromotionDetailsQrComponent create(RibHost buildContext, PromotionDetailsQrDeps deps,
                ErrorInfo payload) {
            // All three inputs are checked before construction, so a null throws a
            // NullPointerException here instead of inside a provider lambda.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            return new ComponentImpl(buildContext, deps, payload);
        }
    }

    private static final class ComponentImpl implements PromotionDetailsQrComponent {
        private final RibHost buildContext;

        private final PromotionDetailsQrDeps deps;

        private final ErrorInfo payload;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<PromotionDetailsQrFeature> storeProvider;

        private Provider<ConnectorStatePresenter> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, PromotionDetailsQrDeps depsParam,
                ErrorInfo payloadParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.payload = payloadParam;
            initialize();
        }

        /**
         * Each lambda runs on the first get of its provider, and the result is kept. Asking for
         * the presenter therefore creates the cache holder and then the store, in that order,
         * since its arguments are evaluated left to right.
         */
        private void initialize() {
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            this.storeProvider = DoubleCheck.provider(() -> ScannerFeatureFactory.INSTANCE.createFeature(
                    buildContext, new PromotionDetailsQrExecutor(), payload, getStoreFactory()));
            this.presenterProvider = DoubleCheck.provider(() -> new ConnectorStatePresenter(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public PromotionQrComponent getRouter() {
            // Returns the memoised presenter typed as PromotionQrComponent, so repeated calls
            // share one presenter and one store.
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Read fresh from the parent on each call and checked for null. The store lambda calls
            // it once, when the store is first built.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }
    }
}
