/*
 * Builds the card choice graph of the loyalty card history. The factory checks the host and the
 * dependencies and makes one component, whose initialize() wires providers for the host, a cache
 * holder, the card number store and the presenter. build() asks ServiceFactory's provider for a
 * CardNumberComponent made from those three providers. The store is bootstrapped from the
 * dispatcher provider, the news DAO and the host's model, and keeps its state through the host's
 * state keeper.
 */
package app.evsatia;

import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.detail.di.CardNumberComponent;
import app.detail.di.CardNumberState;
import app.detail.di.ServiceFactory;
import app.loyaltycard.history.CardNumberStore;
import app.loyaltycard.history.DefaultNorviTecHistoryChangeComponent;
import app.loyaltycard.history.NorviTecHistoryBootstrapper;
import app.loyaltycard.history.NorviTecHistoryExecutor;
import app.processor.DefaultsProvider;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link NorviTecHistoryComponent}, written in the form Dagger generates. The host and
 * the dependencies are bound instances; the payload is the host's model (a {@link CardNumberState});
 * the connector and the store are single per component; the presenter is made by
 * {@link ServiceFactory} on each request.
 */
public final class DaggerNorviTecHistoryComponent {
    private DaggerNorviTecHistoryComponent() {
    }

    public static NorviTecHistoryComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements NorviTecHistoryComponent.Factory {
        @Override
        public NorviTecHistoryComponent create(RibHost ribContext, CardNumberDeps deps) {
            // A null host or null dependencies throw NullPointerException here, before any
            // provider exists.
            Preconditions.checkNotNull(ribContext);
            Preconditions.checkNotNull(deps);
            // The constructor takes the dependencies first, the reverse of create()'s parameter
            // order.
            return new NorviTecHistoryComponentImpl(deps, ribContext);
        }
    }

    private static final class NorviTecHistoryComponentImpl implements NorviTecHistoryComponent {
        private final CardNumberDeps cardNumberDeps;

        private final RibHost ribContext;

        private Provider<RibHost> ribContextProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<CardNumberStore> cardNumberStoreProvider;

        private Provider<CardNumberComponent> cardNumberPresenterProvider;

        private NorviTecHistoryComponentImpl(CardNumberDeps cardNumberDepsParam, RibHost ribContextParam) {
            this.cardNumberDeps = cardNumberDepsParam;
            this.ribContext = ribContextParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Wraps the host that is already known, so ServiceFactory can take it as a Provider
            // like the others.
            this.ribContextProvider = InstanceFactory.create(ribContext);
            // The cache holder comes from the DefaultsProvider instance, memoized so the component
            // keeps one.
            this.cacheHolderProvider = DoubleCheck.provider(DefaultsProvider.getInstance());
            this.cardNumberStoreProvider = DoubleCheck.provider(new Provider<CardNumberStore>() {
                @Override
                public CardNumberStore get() {
                    // The cast expects the host's model to be a CardNumberState; any other model
                    // throws ClassCastException when the store is first requested. The store is
                    // built once per component.
                    return new DefaultNorviTecHistoryChangeComponent(
                            new NorviTecHistoryBootstrapper(getDispatcherProvider(), getNewsDao(),
                                    (CardNumberState) ribContext.getModel()),
                            new NorviTecHistoryExecutor(), ribContext.getStateKeeper(), getStoreFactory());
                }
            });
            // The raw Provider cast, covered by the unchecked suppression, fits ServiceFactory's
            // provider to the Provider<CardNumberComponent> field.
            this.cardNumberPresenterProvider = (Provider) ServiceFactory.create(ribContextProvider,
                    cacheHolderProvider, cardNumberStoreProvider);
        }

        /**
         * Read by the store provider above. Each call asks the dependencies again and throws
         * NullPointerException if they return null.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(cardNumberDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(cardNumberDeps.getDispatcherProvider());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(cardNumberDeps.getNewsDao());
        }

        /**
         * Every presenter this component builds shares the one store and the one cache holder
         * behind it, because both are memoized.
         */
        @Override
        public CardNumberComponent build() {
            return cardNumberPresenterProvider.get();
        }
    }
}
