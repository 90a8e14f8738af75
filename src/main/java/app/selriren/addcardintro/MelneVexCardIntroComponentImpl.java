/*
 * Builds the pay card intro's object graph. A Factory checks the host and the deps and makes one
 * ComponentImpl, which holds one cached provider per binding. Each provider is a SwitchingProvider
 * whose id picks what to construct, and DoubleCheck keeps the first instance. Nothing is built
 * until getRouter or getFeatures is called. The node and both plugins receive the same store and
 * routers, and the deps getters forward to MelneVexCardIntroDeps.
 */
package app.selriren.addcardintro;

import analytics3.AnalyticsManager;
import api.SelriRenRestClient;
import app.cache.CacheHolder;
import app.card4.BrariRaEntityDao;
import app.jalvedor.PinCodeCreationFactory;
import app.launch.ActivityLauncher;
import app.phone.flow.PhoneFlowBuilder;
import app.selriren.addcard.CardIntroComponent;
import app.selriren.addcard.SelrirenAddCardNode;
import app.selriren.addcard.SelrirenAddCardRib;
import app.selriren.addcard.SelrirenAddCardRouter;
import app.selriren.addcard.SelrirenRouter;
import app.selriren.addcard.SelrirenWebComponent;
import app.selriren.addcard2.MelneVexCardIntroExecutor;
import app.selriren.addcard2.PinCodeCreationFeatureApi;
import app.webpage2.WebPageComponentBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dispatchers.DispatcherProvider;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;
import support.PhoneNumberSourceSupport;

/**
 * The graph of {@link MelneVexCardIntroComponent} (the pay card intro), written in the form Dagger
 * generates: builder().build(host, deps) makes one ComponentImpl. The store (kept in the host's
 * instance keeper), the connector, both routers, the presenter and its two plugins (the consent's
 * and the web page's bindings) are single per component. The component itself is the deps of the
 * consent (add an existing card) and of the web page.
 */
public final class MelneVexCardIntroComponentImpl {
    /**
     * No instances can be made; builder() is the only way in.
     */
    private MelneVexCardIntroComponentImpl() {
    }

    public static MelneVexCardIntroComponent.Factory builder() {
        return new Factory();
    }

    private static final class Factory implements MelneVexCardIntroComponent.Factory {
        @Override
        public MelneVexCardIntroComponent build(RibHost buildContext,
                MelneVexCardIntroDeps melneVexCardIntroDeps) {
            // The null checks run before any graph exists. ComponentImpl takes the same two values
            // in the opposite order.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(melneVexCardIntroDeps);
            return new ComponentImpl(melneVexCardIntroDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements MelneVexCardIntroComponent {
        private final MelneVexCardIntroDeps melneVexCardIntroDeps;

        private final RibHost buildContext;

        /**
         * A self reference handed to every SwitchingProvider, so each provider can reach the other
         * providers and the deps getters.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<PinCodeCreationFeatureApi> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<SelrirenAddCardRouter> routerProvider;

        private Provider<SelrirenRouter> secondaryRouterProvider;

        private Provider<SelrirenAddCardNode> nodeProvider;

        private Provider<CardIntroComponent> cardIntroProvider;

        private Provider<SelrirenWebComponent> webProvider;

        private ComponentImpl(MelneVexCardIntroDeps melneVexCardIntroDepsParam,
                RibHost buildContextParam) {
            this.melneVexCardIntroDeps = melneVexCardIntroDepsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        /**
         * Every provider field is set here before any get can run. Their cross references, such as
         * the node reading the router, connector and store providers, are resolved only inside
         * get. So the order of assignment does not matter, but all seven must be set.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<PinCodeCreationFeatureApi>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<SelrirenAddCardRouter>(componentImpl, 2));
            this.secondaryRouterProvider = DoubleCheck.provider(new SwitchingProvider<SelrirenRouter>(componentImpl, 3));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<SelrirenAddCardNode>(componentImpl, 4));
            this.cardIntroProvider = DoubleCheck.provider(new SwitchingProvider<CardIntroComponent>(componentImpl, 5));
            this.webProvider = DoubleCheck.provider(new SwitchingProvider<SelrirenWebComponent>(componentImpl, 6));
        }

        /**
         * Returns the single node. The first call also builds both routers, the connector and the
         * store.
         */
        @Override
        public SelrirenAddCardRib getRouter() {
            return nodeProvider.get();
        }

        /**
         * Builds a new two-element set on each call, holding the same cached consent and web page
         * plugins. Their first build also builds the store and the router each one is given.
         */
        @Override
        public Set<Object> getFeatures() {
            return SetBuilder.<Object>newSetBuilder(2).add(cardIntroProvider.get()).add(webProvider.get()).build();
        }

        /**
         * Each deps getter reads the deps on every call and throws a NullPointerException on a
         * null result rather than passing it into the graph.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(melneVexCardIntroDeps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(melneVexCardIntroDeps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(melneVexCardIntroDeps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(melneVexCardIntroDeps.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(melneVexCardIntroDeps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(melneVexCardIntroDeps.getAnalyticsManager());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(melneVexCardIntroDeps.getPhoneNumberSourceSupport());
        }

        @Override
        public BrariRaEntityDao getBrariRaEntityDao() {
            return Preconditions.checkNotNullFromComponent(melneVexCardIntroDeps.getBrariRaEntityDao());
        }

        @Override
        public SelriRenRestClient getSelriRenRestClient() {
            return Preconditions.checkNotNullFromComponent(melneVexCardIntroDeps.getSelriRenRestClient());
        }

        /**
         * One provider class serves all seven bindings, and the id fixed at construction selects
         * the case. The unchecked cast holds only while each id is paired with the field of the
         * matching type in initialize.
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
                final ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // Each store build creates a fresh executor from six deps getters, and
                        // DoubleCheck makes this happen once per component.
                        return (T) PinCodeCreationFactory.INSTANCE.create(
                                c.buildContext,
                                new MelneVexCardIntroExecutor(
                                        c.getDispatcherProvider(),
                                        c.getMessageBannerManager(),
                                        c.getResourceManager(),
                                        c.getPhoneNumberSourceSupport(),
                                        c.getBrariRaEntityDao(),
                                        c.getSelriRenRestClient()),
                                c.getStoreFactory());
                    case 1:
                        // The one connector of this component; the node pushes mapped effects into
                        // its fallback cache.
                        return (T) new CacheHolder(null);
                    case 2:
                        // The phone flow builder is given this component, so the consent flow
                        // reads its deps through the getters above.
                        return (T) new SelrirenAddCardRouter(c.buildContext, new PhoneFlowBuilder(c));
                    case 3:
                        // The web page overlay's router gets the resource manager and a web page
                        // builder that is given this component.
                        return (T) new SelrirenRouter(
                                c.buildContext,
                                c.getResourceManager(),
                                new WebPageComponentBuilder(c));
                    case 4:
                        // The node gets the same router, web page router, connector and store
                        // instances as the plugins and the rest of this graph.
                        return (T) new SelrirenAddCardNode(
                                c.buildContext,
                                c.routerProvider.get(),
                                c.secondaryRouterProvider.get(),
                                c.connectorProvider.get(),
                                c.storeProvider.get());
                    case 5:
                        // The consent plugin shares the consent router and the store with the
                        // node.
                        return (T) new CardIntroComponent(
                                c.buildContext,
                                c.routerProvider.get(),
                                c.storeProvider.get());
                    case 6:
                        // The web page plugin shares the web page router and the store with the
                        // node.
                        return (T) new SelrirenWebComponent(
                                c.buildContext,
                                c.secondaryRouterProvider.get(),
                                c.storeProvider.get());
                    default:
                        // Reached only by an id outside 0 to 6. A new binding needs a new id, a
                        // new case and a new provider field together.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
