/*
 * factory() returns a Factory whose create checks its three arguments for null and builds a
 * ComponentImpl around them. The constructor stores them, and initialize wires three memoizing
 * providers: a CacheHolder, the ReviewPopup that ComponentFactory builds from a new
 * ReviewExecutor, and the CheckoutPresenter that combines both with the host. getPopup returns
 * that presenter, so the whole chain is built on its first call, while the four dependency getters
 * read the deps anew on every call.
 */
package app.review4;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.components.ComponentFactory;
import app.storereview.ReviewExecutor;
import app.storereview.ReviewPopup;
import checkout.CheckoutContract;
import checkout.CheckoutInfo;
import checkout.CheckoutPresenter;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import support.LanguageSourceSupport;
import support.StoreReviewSupport;

/**
 * The store review popup's graph ({@link ReviewPopupComponent}), written in the form Dagger
 * generates: the host, the deps and the check are bound instances; the connector, the store (kept
 * in the host's instance keeper) and the popup are single per component.
 */
public final class DaggerReviewPopupComponent {
    /**
     * The constructor is private, so no instance is ever made; factory() is the only entry point.
     */
    private DaggerReviewPopupComponent() {
    }

    public static ReviewPopupComponent.ReviewPopupFactory factory() {
        return new Factory();
    }

    private static final class Factory implements ReviewPopupComponent.ReviewPopupFactory {
        @Override
        public ReviewPopupComponent create(RibHost buildContext, ReviewDependencies storeReviewPopupDeps,
                CheckoutInfo checkoutInfo) {
            // Each argument must be non-null: checkNotNull throws NullPointerException before any
            // component is built.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(storeReviewPopupDeps);
            Preconditions.checkNotNull(checkoutInfo);
            return new ComponentImpl(buildContext, storeReviewPopupDeps, checkoutInfo);
        }
    }

    private static final class ComponentImpl implements ReviewPopupComponent {
        private final RibHost buildContext;

        private final ReviewDependencies deps;

        private final CheckoutInfo checkoutInfo;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<ReviewPopup> reviewPopupProvider;

        private Provider<CheckoutPresenter> checkoutPresenterProvider;

        private ComponentImpl(RibHost buildContextParam, ReviewDependencies depsParam,
                CheckoutInfo checkoutInfoParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.checkoutInfo = checkoutInfoParam;
            initialize();
        }

        /**
         * Makes a new executor on every call; its only caller is the popup provider's lambda,
         * which DoubleCheck runs at most once.
         */
        private ReviewExecutor reviewExecutor() {
            return new ReviewExecutor(getAnalyticsManager(), checkoutInfo, getStoreReviewSupport());
        }

        /**
         * DoubleCheck.provider memoizes with double-checked locking, so each lambda runs at most
         * once per component, even across threads. The lambdas read the fields only when they run,
         * so what matters is that initialize finishes in the constructor, before getPopup can be
         * called.
         */
        private void initialize() {
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            this.reviewPopupProvider = DoubleCheck.provider(() -> ComponentFactory.INSTANCE.createComponent(
                    buildContext, reviewExecutor(), getLanguageSourceSupport(), checkoutInfo, getStoreFactory()));
            this.checkoutPresenterProvider = DoubleCheck.provider(() -> new CheckoutPresenter(
                    buildContext, cacheHolderProvider.get(), reviewPopupProvider.get()));
        }

        @Override
        public CheckoutContract getPopup() {
            // The first call builds the cache holder, then the executor and popup, then the
            // presenter; later calls return that same presenter.
            return checkoutPresenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // checkNotNullFromComponent throws NullPointerException if the deps return null.
            // Nothing is cached here, so each call asks the deps again.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport());
        }

        @Override
        public StoreReviewSupport getStoreReviewSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreReviewSupport());
        }
    }
}
