/*
 * Builds the error sheet's graph. Factory.create null-checks the host, deps and input, and
 * ComponentImpl then sets up three memoizing providers. The sheet provider pulls from the
 * connector and store providers, and the store is built through StoreComponentFactory with an
 * executor made from the deps' launcher, preference and analytics. provideDependencies returns one
 * CardPendingComponent per graph. Each of the four getters reads from the deps with a null check
 * on every call.
 */
package app.loyalty.error;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.loyalty.errorsheet.ErrorSheetExecutor;
import app.loyalty.errorsheet.ErrorSheetStoreContract;
import app.store.StoreComponentFactory;
import cardpending.component.CardPendingComponent;
import cardpending.component.LoyaltyCardCreateErrorComponent;
import cardpending.component.LoyaltyCardCreateErrorInput;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import support.CardPreference;

/**
 * The loyalty card error sheet's graph ({@link LoyaltyCardErrorSheetComponent}), written in the
 * form Dagger generates: the host, the deps and the input are bound instances; the connector and
 * the store (kept in the host's instance keeper) are single per component, and so is the sheet.
 */
public final class DaggerLoyaltyCardErrorSheetComponent {
    private DaggerLoyaltyCardErrorSheetComponent() {
    }

    public static LoyaltyCardErrorSheetComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements LoyaltyCardErrorSheetComponent.Factory {
        @Override
        public LoyaltyCardErrorSheetComponent create(RibHost buildContext, LoyaltyErrorDependencies deps,
                LoyaltyCardCreateErrorInput input) {
            // A null host, deps or input fails here with a NullPointerException, before
            // initialize() runs.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(input);
            return new ComponentImpl(buildContext, deps, input);
        }
    }

    private static final class ComponentImpl implements LoyaltyCardErrorSheetComponent {
        private final RibHost buildContext;

        private final LoyaltyErrorDependencies deps;

        private final LoyaltyCardCreateErrorInput input;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<ErrorSheetStoreContract> storeProvider;

        private Provider<CardPendingComponent> cardPendingComponentProvider;

        private ComponentImpl(RibHost buildContextParam, LoyaltyErrorDependencies depsParam,
                LoyaltyCardCreateErrorInput inputParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.input = inputParam;
            // initialize() has to run last in the constructor, because its lambdas read
            // buildContext and input.
            initialize();
        }

        /**
         * Each call makes a new executor. Since it is called only inside the store provider, which
         * runs once, one executor exists per graph.
         */
        private ErrorSheetExecutor errorSheetExecutor() {
            return new ErrorSheetExecutor(getActivityLauncher(), getCardPreference(), getAnalyticsManager());
        }

        private void initialize() {
            // The connector is created lazily and only once; the sheet receives this instance.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // The store is built on the first get() of this provider, and the launcher, preference
            // and analytics are read from the deps at that moment.
            this.storeProvider = DoubleCheck.provider(() -> StoreComponentFactory.INSTANCE.createStore(
                    buildContext, errorSheetExecutor(), input, getStoreFactory()));
            // The sheet provider pulls the connector and the store on its first get(), so building
            // the sheet is what creates both of them.
            this.cardPendingComponentProvider = DoubleCheck.provider(() -> new CardPendingComponent(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public LoyaltyCardCreateErrorComponent provideDependencies() {
            // Repeated calls return the same sheet, connector and store.
            return cardPendingComponentProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // These getters back LoyaltyErrorDependencies on this graph. A null from the parent's
            // deps throws a NullPointerException here on every call that meets it.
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
        public CardPreference getCardPreference() {
            return Preconditions.checkNotNullFromComponent(deps.getCardPreference());
        }
    }
}
