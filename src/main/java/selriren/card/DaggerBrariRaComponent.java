/*
 * Wires the pay card flow lazily: initialize registers five SwitchingProviders, and nothing is
 * built until getPresenter or getCapabilities is called. The node (case 3) and the RouterComponent
 * (case 4) both pull the router and store from the same providers, so the presenter and the
 * capability drive one router and one store. Each dependency getter forwards to
 * BrariRaDependencies and throws if the parent hands back null; several pairs return the same
 * object under two names.
 */
package selriren.card;

import analytics3.AnalyticsManager;
import api.SelriRenRestClient;
import app.cache.CacheHolder;
import app.card4.BrariRaEntityDao;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import app.otp.OtpRouterBuilder;
import app.router.BrariRaNode;
import app.router.BrariRaRib;
import app.router.BrariRaRouter;
import app.router.RouterComponent;
import app.selriren.addcard.SelrirenAddCardBuilder;
import app.selriren.addcard3.AddCardExecutor;
import app.selriren.addcard3.AddCardStore;
import app.selriren.addcard3.AddCardStoreImpl;
import app.telvazo.stack.PhoneInputBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import smsretriever.SmsCodeRetriever;
import support.CardReorderSupport;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;

/**
 * The graph of {@link BrariRaComponent} (the pay card flow: intro, phone input, code input), in
 * the form Dagger generates: builder().build(host, deps) makes one ComponentImpl. The store (kept
 * in the host's instance keeper), the connector, the router, the presenter and its plugin (the
 * binding of the children's outputs and the store's results) are single per component. The
 * component itself is the deps of the three children: the intro's (MelneVexCardIntroDeps), the
 * phone input's (app.di.component3.AppComponent, getters named as that file names them) and the
 * code input's (SelrirenOtpDeps).
 */
public final class DaggerBrariRaComponent {
    private DaggerBrariRaComponent() {
    }

    public static BrariRaComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements BrariRaComponent.Builder {
        @Override
        public BrariRaComponent build(RibHost buildContext, BrariRaDependencies melneVexCardDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(melneVexCardDeps);
            return new ComponentImpl(melneVexCardDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements BrariRaComponent {
        private final BrariRaDependencies brariRaDependencies;

        private final RibHost buildContext;

        /**
         * Self reference given to every SwitchingProvider and to the three child builders, which
         * read their deps from this component.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * The five provider fields below hold DoubleCheck wrappers set in initialize; each builds
         * its object on the first get() and returns that object afterwards.
         */
        private Provider<AddCardStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<BrariRaRouter> routerProvider;

        private Provider<BrariRaNode> nodeProvider;

        private Provider<RouterComponent> routerComponentProvider;

        private ComponentImpl(BrariRaDependencies brariRaDependenciesParam,
                RibHost buildContextParam) {
            this.brariRaDependencies = brariRaDependenciesParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Each id here must match its case in SwitchingProvider.get(): 0 store, 1 connector, 2
            // router, 3 node, 4 RouterComponent; the cast there is unchecked.
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<AddCardStore>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<BrariRaRouter>(componentImpl, 2));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<BrariRaNode>(componentImpl, 3));
            this.routerComponentProvider = DoubleCheck.provider(new SwitchingProvider<RouterComponent>(componentImpl, 4));
        }

        @Override
        public BrariRaRib getPresenter() {
            // Returns the cached BrariRaNode as the BrariRaRib type; the first call builds the
            // node and with it the router, connector and store.
            return nodeProvider.get();
        }

        @Override
        public Set<Object> getCapabilities() {
            // The set holds the cached RouterComponent, so every call gives the same instance
            // inside a new singleton set.
            return Collections.<Object>singleton(routerComponentProvider.get());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // getStoreFactory and getApi return the same deps.getStoreFactory(); the store built
            // in case 0 also receives it.
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getAnalyticsManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getActivityLauncher());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getBrariRaEntityDao());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getSelriRenRestClient());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getPhoneNumberSourceSupport());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getCardReorderSupport());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getSendOtpSourceSupport());
        }

        @Override
        public SmsCodeRetriever getSmsCodeRetriever() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getSmsCodeRetriever());
        }

        /**
         * From here on each getter repeats one above under another name: getApi gives the
         * StoreFactory, getStorage the DispatcherProvider, getAuth the MessageBannerManager,
         * getAnalytics the AnalyticsManager.
         */
        @Override
        public StoreFactory getApi() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getStoreFactory());
        }

        @Override
        public DispatcherProvider getStorage() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getAuth() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getMessageBannerManager());
        }

        @Override
        public AnalyticsManager getAnalytics() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getAnalyticsManager());
        }

        /**
         * getSession gives the ResourceManager and getRepository the ActivityLauncher.
         */
        @Override
        public ResourceManager getSession() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getResourceManager());
        }

        @Override
        public ActivityLauncher getRepository() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getActivityLauncher());
        }

        /**
         * getRouter gives the BrariRaEntityDao, not the BrariRaRouter held in routerProvider.
         */
        @Override
        public BrariRaEntityDao getRouter() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getBrariRaEntityDao());
        }

        /**
         * getNotifier gives the SelriRenRestClient.
         */
        @Override
        public SelriRenRestClient getNotifier() {
            return Preconditions.checkNotNullFromComponent(brariRaDependencies.getSelriRenRestClient());
        }

        /**
         * One provider class serves all five bindings: the id fixed at construction picks which
         * object get() builds, and the DoubleCheck around each instance supplies the caching.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            /**
             * Set once; only 0 to 4 have a case.
             */
            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // get() runs only after initialize has set every provider field, so the router,
                // connector and store providers read through c are already in place.
                final ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // Passes the host's instance keeper, AddCardStore.class and a lambda to
                        // InstanceKeeperStores.getOrCreate; the lambda makes an AddCardStoreImpl
                        // from a new AddCardExecutor and the deps' StoreFactory.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(
                                c.buildContext.getInstanceKeeper(),
                                AddCardStore.class,
                                () -> new AddCardStoreImpl(new AddCardExecutor(), c.getStoreFactory()));
                    case 1:
                        // The connector starts from a CacheHolder built with null; being cached,
                        // the node gets this one instance.
                        return (T) new CacheHolder(null);
                    case 2:
                        // The three child builders each get this component as their deps.
                        return (T) new BrariRaRouter(
                                c.buildContext,
                                new SelrirenAddCardBuilder(c),
                                new OtpRouterBuilder(c),
                                new PhoneInputBuilder(c));
                    case 3:
                        // Reads the router, connector and store through their cached providers;
                        // case 4 reads the same router and store, which is how the node and the
                        // RouterComponent share them.
                        return (T) new BrariRaNode(
                                c.buildContext,
                                c.routerProvider.get(),
                                c.connectorProvider.get(),
                                c.storeProvider.get());
                    case 4:
                        return (T) new RouterComponent(
                                c.buildContext,
                                c.routerProvider.get(),
                                c.storeProvider.get());
                    default:
                        // Reached only for an id with no case; initialize passes only 0 to 4.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
