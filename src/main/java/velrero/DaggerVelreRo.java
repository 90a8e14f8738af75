/*
 * Builds the block-card dialog's graph with one SwitchingProvider class. Each of the three
 * providers is a SwitchingProvider with an id (0 store, 1 connector, 2 presenter), wrapped in
 * DoubleCheck. get() picks what to construct by that id, and DoubleCheck keeps the first result.
 * cardLinkView() returns the presenter; building it pulls in the connector and the store, and the
 * store gets a new executor built from the parent deps and the card number holder. The component
 * passes itself to its providers, which read its fields and getters directly.
 */
package velrero;

import api.BankCardRestClient;
import app.card4.SyncRepository;
import app.cache.CacheHolder;
import app.cardlink.CardLinkPresenter;
import app.cardlink.CardLinkView;
import app.cardlink.CardNumberHolder;
import app.di.service.ServiceFactory;
import banner.MessageBannerManager;
import blockcard.store.VelreRoExecutor;
import blockcard.store.VelreRoStoreApi;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link VelreRo} (the block-card dialog), written in the form Dagger generates:
 * factory().create(host, deps, payload) makes one ComponentImpl; the store (kept in the host's
 * instance keeper), the connector and the presenter are single per component, the executor is
 * made for the store.
 */
public final class DaggerVelreRo {
    private DaggerVelreRo() {
    }

    /**
     * Each call returns a new factory, and every create() on it builds an independent component.
     */
    public static VelreRo.VelreRoFactory factory() {
        return new Factory();
    }

    private static final class Factory implements VelreRo.VelreRoFactory {
        @Override
        public VelreRo create(RibHost buildContext, VelreRoDeps velreRoDeps, CardNumberHolder cardNumberHolder) {
            // Dagger's Preconditions throws NullPointerException, so a missing argument fails at
            // creation instead of inside a provider later.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(velreRoDeps);
            Preconditions.checkNotNull(cardNumberHolder);
            return new ComponentImpl(velreRoDeps, buildContext, cardNumberHolder);
        }
    }

    private static final class ComponentImpl implements VelreRo {
        private final VelreRoDeps velreRoDeps;

        private final RibHost buildContext;

        private final CardNumberHolder cardNumberHolder;

        /**
         * Alias of this, handed to each SwitchingProvider so its get() can reach this component's
         * private fields and methods.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<VelreRoStoreApi> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<CardLinkPresenter> presenterProvider;

        private ComponentImpl(VelreRoDeps velreRoDepsParam, RibHost buildContextParam,
                CardNumberHolder cardNumberHolderParam) {
            this.velreRoDeps = velreRoDepsParam;
            this.buildContext = buildContextParam;
            this.cardNumberHolder = cardNumberHolderParam;
            initialize();
        }

        /**
         * The providers are only assigned here, never called. The presenter case reads
         * connectorProvider and storeProvider only inside get(), so both fields are set before any
         * get() can run.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<VelreRoStoreApi>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<CardLinkPresenter>(componentImpl, 2));
        }

        /**
         * Not cached: each call makes a new executor. Because the store provider's body runs only
         * once per component, the component ends up with one executor, owned by its store.
         */
        private VelreRoExecutor velreRoExecutor() {
            return new VelreRoExecutor(
                    getBankCardDao(),
                    getBankCardRestClient(),
                    cardNumberHolder,
                    getDispatcherProvider(),
                    getMessageBannerManager(),
                    getResourceManager());
        }

        @Override
        public CardLinkView cardLinkView() {
            // After the first call this returns the same presenter every time, because
            // presenterProvider is wrapped in DoubleCheck.
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(velreRoDeps.getStoreFactory());
        }

        @Override
        public SyncRepository getBankCardDao() {
            // The parent exposes a SyncRepository under the name bankCardDao; it reaches the
            // executor's first argument through this getter.
            return Preconditions.checkNotNullFromComponent(velreRoDeps.getBankCardDao());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(velreRoDeps.getBankCardRestClient());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(velreRoDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(velreRoDeps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(velreRoDeps.getResourceManager());
        }

        /**
         * One class stands in for all three providers; the id given in initialize() selects which
         * object get() builds.
         */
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
                ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // Store: built from the host, a new executor from velreRoExecutor() and
                        // the parent's store factory.
                        return (T) ServiceFactory.create(c.buildContext, c.velreRoExecutor(), c.getStoreFactory());
                    case 1:
                        return (T) new CacheHolder(null);
                    case 2:
                        // Presenter: calling get() on connectorProvider and storeProvider here
                        // builds them if they do not exist yet, so the first cardLinkView() call
                        // creates the whole graph.
                        return (T) new CardLinkPresenter(
                                c.buildContext,
                                c.connectorProvider.get(),
                                c.storeProvider.get());
                    default:
                        // Only ids 0 to 2 are assigned in initialize(); any other id throws an
                        // AssertionError carrying that id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
