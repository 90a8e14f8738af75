/*
 * Builds the bank card settings graph by hand, in the shape Dagger generates. create() checks the
 * host, the deps and the card number holder, then makes a ComponentImpl whose five providers are
 * DoubleCheck-wrapped SwitchingProviders with ids 0 to 4. getDorroZaRouter() hands out the
 * presenter and getListeners() hands out the navigation plugin, and both of these share one router
 * and one store. The remaining accessors forward to the deps, which lets the component itself act
 * as the deps of the builders that the router receives.
 */
package app.bankcard.settings2;

import analytics3.AnalyticsManager;
import api.BankCardRestClient;
import app.cache.CacheHolder;
import app.card4.SyncRepository;
import app.cardinput2.CardInputComponentFactory;
import app.cardlink.CardLinkBuilder;
import app.cardsettings.CardNumberHolder;
import app.cardsettings.DorroZaRouter;
import app.cardsettings.DorroZaView;
import app.cardsettings.NavigationComponent;
import app.lifecycle.store.InstanceKeeperStores;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import dorroza.DorroZaLoadEffect;
import dorroza.DorroZaStore;
import dorroza.DorroZaStoreImpl;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import support.BalanceVisibilitySupport;
import support.CardReorderSupport;

/**
 * The graph of {@link DorroZaComponent} (the bank card settings), written in the form Dagger
 * generates: factory().create(host, deps, payload) makes one ComponentImpl; the store (kept in the
 * host's instance keeper), the connector, the router, the presenter and the navigation plugin are
 * single per component. The component itself is the deps of the block and delete dialogs that its
 * router opens.
 */
public final class DorroZaComponentFactory {
    /**
     * The constructor is private because the class only serves as a holder for factory().
     */
    private DorroZaComponentFactory() {
    }

    public static DorroZaComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DorroZaComponent.Factory {
        @Override
        public DorroZaComponent create(RibHost buildContext, DorroZaDeps dorroZaDeps,
                CardNumberHolder cardNumberHolder) {
            // The inputs are checked here, so a missing host, deps or holder fails at create time
            // and not when a provider first runs.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(dorroZaDeps);
            Preconditions.checkNotNull(cardNumberHolder);
            return new ComponentImpl(dorroZaDeps, buildContext, cardNumberHolder);
        }
    }

    private static final class ComponentImpl implements DorroZaComponent {
        private final DorroZaDeps dorroZaDeps;

        private final RibHost buildContext;

        private final CardNumberHolder cardNumberHolder;

        /**
         * Field initializers run before the constructor body, so this self reference is already
         * set when initialize() passes it on.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<DorroZaStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<DorroZaRouter> routerProvider;

        /**
         * This type is fully qualified because a different class, dorroza.DorroZaPresenter, is
         * also used in this file. That one goes into the store, while this one is the rib's
         * presenter.
         */
        private Provider<app.cardsettings.DorroZaPresenter> presenterProvider;

        private Provider<NavigationComponent> navigationProvider;

        private ComponentImpl(DorroZaDeps dorroZaDepsParam, RibHost buildContextParam,
                CardNumberHolder cardNumberHolderParam) {
            this.dorroZaDeps = dorroZaDepsParam;
            this.buildContext = buildContextParam;
            this.cardNumberHolder = cardNumberHolderParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // The ids must match the switch cases. DoubleCheck makes every value single per
            // component, so the presenter (3) and the navigation plugin (4) receive the same
            // router (2) and the same store (0).
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<DorroZaStore>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<DorroZaRouter>(componentImpl, 2));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<app.cardsettings.DorroZaPresenter>(componentImpl, 3));
            this.navigationProvider = DoubleCheck.provider(new SwitchingProvider<NavigationComponent>(componentImpl, 4));
        }

        @Override
        public DorroZaView getDorroZaRouter() {
            // Whatever the method name suggests, it returns the memoized presenter, typed as
            // DorroZaView. The first call also builds the router, the connector and the store that
            // the presenter needs.
            return presenterProvider.get();
        }

        @Override
        public Set<?> getListeners() {
            // Each call returns a new immutable set with one element, but the navigation plugin
            // inside it is the same object every time.
            return Collections.singleton(navigationProvider.get());
        }

        @Override
        public BalanceVisibilitySupport getBalanceVisibilitySupport() {
            // checkNotNullFromComponent turns a null from the deps into a NullPointerException at
            // this call, and the same holds for each accessor below.
            return Preconditions.checkNotNullFromComponent(dorroZaDeps.getBalanceVisibilitySupport());
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(dorroZaDeps.getStoreFactory());
        }

        @Override
        public SyncRepository getBankCardDao() {
            return Preconditions.checkNotNullFromComponent(dorroZaDeps.getBankCardDao());
        }

        @Override
        public BankCardRestClient getBankCardRestClient() {
            return Preconditions.checkNotNullFromComponent(dorroZaDeps.getBankCardRestClient());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(dorroZaDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(dorroZaDeps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(dorroZaDeps.getResourceManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(dorroZaDeps.getAnalyticsManager());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(dorroZaDeps.getCardReorderSupport());
        }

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
                final ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // The store is fetched from, or added to, the host's instance keeper under
                        // the interface key DorroZaStore.class, even though the value made is a
                        // DorroZaStoreImpl. A new store receives four things: a load effect over
                        // balance visibility, the card dao and the holder; a store-side presenter
                        // over the dao, the holder and the resources; the host's state keeper; and
                        // the store factory.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(
                                c.buildContext.getInstanceKeeper(),
                                DorroZaStore.class,
                                () -> new DorroZaStoreImpl(
                                        new DorroZaLoadEffect(
                                                c.getBalanceVisibilitySupport(),
                                                c.getBankCardDao(),
                                                c.cardNumberHolder),
                                        new dorroza.DorroZaPresenter(
                                                c.getBankCardDao(),
                                                c.cardNumberHolder,
                                                c.getResourceManager()),
                                        c.buildContext.getStateKeeper(),
                                        c.getStoreFactory()));
                    case 1:
                        // The connector is made without a config.
                        return (T) new CacheHolder(null);
                    case 2:
                        // Both builders are given this component, so the screens they open read
                        // their dependencies through this component's accessors.
                        return (T) new DorroZaRouter(
                                c.buildContext,
                                new CardLinkBuilder(c),
                                new CardInputComponentFactory(c));
                    case 3:
                        // The presenter reads the router, then the connector, then the store, each
                        // one memoized, so it shares all three with the navigation plugin.
                        return (T) new app.cardsettings.DorroZaPresenter(
                                c.buildContext,
                                c.routerProvider.get(),
                                c.connectorProvider.get(),
                                c.storeProvider.get());
                    case 4:
                        // The navigation plugin uses the same router and store instances as the
                        // presenter, so both act on one store.
                        return (T) new NavigationComponent(
                                c.buildContext,
                                c.routerProvider.get(),
                                c.storeProvider.get());
                    default:
                        // An id outside 0 to 4 means a provider was set up with an id this switch
                        // does not handle, and the AssertionError reports that id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
