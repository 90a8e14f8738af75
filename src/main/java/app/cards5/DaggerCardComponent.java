/*
 * Builds the add-card sheet's graph from a host and the home graph's deps. Factory.create checks
 * both for null, and CardComponentImpl keeps them and sets up three memoized providers. model()
 * builds the sheet, which pulls the connector and the store. Getting the store goes through
 * InstanceKeeperStores with the host's instance keeper and AddCardStoreWrapper's class. The
 * wrapper, and the new AddCardExecutor inside it, are built only when that lookup calls its
 * lambda.
 */
package app.cards5;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import app.addcard2.AddCardExecutor;
import app.addcard2.AddCardStoreWrapper;
import app.addcard2.StoreExecutor;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.card4.SyncRepository;
import app.lifecycle.store.InstanceKeeperStores;
import app.nav.NavigationRib;
import app.nav.NavigationRibImpl;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The add-card sheet's graph ({@link CardComponent}), written in the form Dagger generates: the
 * host and the deps are bound instances; the connector, the store (kept in the host's instance
 * keeper) and the sheet are single per component.
 */
public final class DaggerCardComponent {
    private DaggerCardComponent() {
    }

    public static CardComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements CardComponent.Factory {
        @Override
        public CardComponent create(RibHost buildContext, CardDeps addCardDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(addCardDeps);
            // A null host or null deps throws NullPointerException here.
            return new CardComponentImpl(buildContext, addCardDeps);
        }
    }

    private static final class CardComponentImpl implements CardComponent {
        private final RibHost buildContext;

        private final CardDeps deps;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<StoreExecutor> storeProvider;

        private Provider<NavigationRibImpl> navigationRibProvider;

        private CardComponentImpl(RibHost buildContextParam, CardDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Makes a new executor on each call; it is called only from the store's creation lambda.
         */
        private AddCardExecutor addCardExecutor() {
            return new AddCardExecutor(getAnalyticsManager(), getAnalyticsPendingEventsManager(),
                    getBankCardEntityDao(), getNorviTecEntityDao());
        }

        private void initialize() {
            // The connector is a CacheHolder built with null, once per component.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            // DoubleCheck makes the lookup run at most once per component; the instance keeper
            // decides whether the lambda runs.
            this.storeProvider = DoubleCheck.provider(() -> InstanceKeeperStores.INSTANCE.getOrCreate(
                    buildContext.getInstanceKeeper(), AddCardStoreWrapper.class,
                    () -> new AddCardStoreWrapper(addCardExecutor(), getStoreFactory())));
            // The sheet gets the memoized connector and store, so repeated model() calls share
            // them.
            this.navigationRibProvider = DoubleCheck.provider(() -> new NavigationRibImpl(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public NavigationRib model() {
            // The first call builds the connector, the store and the sheet; later calls return the
            // same sheet.
            return navigationRibProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Each getter asks deps on every call and throws NullPointerException if deps gives
            // null.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsPendingEventsManager());
        }

        @Override
        public SyncRepository getBankCardEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getBankCardEntityDao());
        }

        @Override
        public NewsDao getNorviTecEntityDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecEntityDao());
        }
    }
}
