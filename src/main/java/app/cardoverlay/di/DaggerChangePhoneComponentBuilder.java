/*
 * Builds the tax cashback phone input's object graph from a host and the parent's dependencies.
 * Factory.create checks both for null and makes one ComponentImpl, whose constructor fills seven
 * lazy, memoized providers that all share one SwitchingProvider class and differ only by id.
 * Asking for componentContext builds the node, and with it the router, the web page builder, the
 * connector, the store and the executor. Asking for data builds the plugin, which gets the same
 * router and store. Services from the parent are not cached: each getter asks deps again on every
 * call.
 */
package app.cardoverlay.di;

import analytics3.AnalyticsManager;
import app.bralaro.phoneinput.BralaRoPhoneInputExecutor;
import app.bralaro.phoneinput.BralaRoPhoneInputStore;
import app.cache.CacheHolder;
import app.cardoverlay.CardOverlayComponent;
import app.cardoverlay.ChangePhoneComponent;
import app.cardoverlay.ChangePhoneComponentImpl;
import app.cardoverlay.ChangePhoneRouter;
import app.launch.ActivityLauncher;
import app.store3.EmptyFactory;
import app.webpage2.WebPageComponentBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import network.BralaRoRestClient;
import rib.RibHost;
import support.PhoneNumberSourceSupport;
import support.TaxCashbackSupport;

/**
 * The graph of {@link ChangePhoneComponentBuilder}, written in the form Dagger generates: one
 * ComponentImpl per factory().create(...). The store, its executor, the connector, the overlay
 * router with its web page builder, the node and the plugin that binds the store to the router
 * are single per graph; what the parent graph gives is read through on each request. The graph
 * itself is the web page child's {@code WebPageDependencies}.
 */
public final class DaggerChangePhoneComponentBuilder {
    private DaggerChangePhoneComponentBuilder() {
    }

    /**
     * Each call returns a new Factory, and each create gives a separate graph with its own single
     * store, router and node.
     */
    public static ChangePhoneComponentBuilder.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ChangePhoneComponentBuilder.Factory {
        @Override
        public ChangePhoneComponentBuilder create(RibHost buildContext, ChangePhoneDependencies dependencies) {
            // A null host or null dependencies throws NullPointerException here, before any object
            // is built.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(dependencies);
            // The constructor takes deps first and the host second, the reverse of create's
            // parameter order.
            return new ComponentImpl(dependencies, buildContext);
        }
    }

    private static final class ComponentImpl implements ChangePhoneComponentBuilder {
        private final ChangePhoneDependencies deps;

        private final RibHost buildContext;

        /**
         * Handed to every SwitchingProvider so its get() can reach the sibling providers and the
         * getters below.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * The provider fields are not final because initialize() assigns them after the
         * constructor has stored deps and host.
         */
        private Provider<BralaRoPhoneInputExecutor> executorProvider;

        private Provider<BralaRoPhoneInputStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<WebPageComponentBuilder> webPageBuilderProvider;

        private Provider<ChangePhoneRouter> routerProvider;

        private Provider<ChangePhoneComponentImpl> nodeProvider;

        private Provider<CardOverlayComponent> pluginProvider;

        private ComponentImpl(ChangePhoneDependencies depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            // Runs in the constructor, so every provider field is set before the component leaves
            // Factory.create.
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck builds on the first get() and returns that same instance afterwards; the
            // id picks the switch case. SwitchingProvider reads sibling fields only inside get(),
            // so the order of these assignments does not matter as long as all are done before the
            // first get().
            this.executorProvider = DoubleCheck.provider(new SwitchingProvider<BralaRoPhoneInputExecutor>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<BralaRoPhoneInputStore>(componentImpl, 1));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 2));
            this.webPageBuilderProvider = DoubleCheck.provider(new SwitchingProvider<WebPageComponentBuilder>(componentImpl, 3));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<ChangePhoneRouter>(componentImpl, 4));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<ChangePhoneComponentImpl>(componentImpl, 5));
            this.pluginProvider = DoubleCheck.provider(new SwitchingProvider<CardOverlayComponent>(componentImpl, 6));
        }

        @Override
        public ChangePhoneComponent getComponentContext() {
            // The first call builds the whole chain from node down to executor; later calls return
            // that same node.
            return nodeProvider.get();
        }

        @Override
        public Set<?> getData() {
            // The set always holds exactly one element, the plugin. Because the router and store
            // come from memoized providers, the plugin and the node drive the same router and
            // store.
            return Collections.singleton(pluginProvider.get());
        }

        // ---- what the parent graph gives (ChangePhoneDependencies, WebPageDependencies) ----

        @Override
        public DispatcherProvider getDispatcherProvider() {
            // checkNotNullFromComponent throws NullPointerException if the parent hands back null,
            // and this check runs on every call, not just once.
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public BralaRoRestClient getBralaRoRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getBralaRoRestClient());
        }

        @Override
        public TaxCashbackSupport getTaxCashbackSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getTaxCashbackSupport());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPhoneNumberSourceSupport());
        }

        /**
         * ChangePhoneDependencies declares none of these three, so they come from
         * WebPageDependencies. The web page child reads them through this component.
         */
        @Override
        public StoreFactory getStoreFactory() {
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

        /**
         * One class serves all seven bindings. It does no caching itself: the single instance per
         * graph comes from the DoubleCheck wrapper around it.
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
                switch (id) {
                    case 0:
                        // The six parent services are fetched when the executor is built, which
                        // happens once per graph.
                        return (T) new BralaRoPhoneInputExecutor(
                                componentImpl.getAnalyticsManager(),
                                componentImpl.getDispatcherProvider(),
                                componentImpl.getMessageBannerManager(),
                                componentImpl.getResourceManager(),
                                componentImpl.getBralaRoRestClient(),
                                componentImpl.getTaxCashbackSupport());
                    case 1:
                        // Takes the memoized executor, so each graph pairs exactly one executor
                        // with its store. The host's state keeper goes to the store.
                        return (T) new BralaRoPhoneInputStore(
                                componentImpl.executorProvider.get(),
                                componentImpl.getPhoneNumberSourceSupport(),
                                componentImpl.buildContext.getStateKeeper(),
                                componentImpl.getStoreFactory());
                    case 2:
                        return (T) EmptyFactory.provideEmpty();
                    case 3:
                        // This component is passed as the web page builder's WebPageDependencies,
                        // so the child sees the same parent services.
                        return (T) new WebPageComponentBuilder(componentImpl);
                    case 4:
                        // The web page builder comes from its memoized provider, so the router
                        // holds the graph's only instance.
                        return (T) new ChangePhoneRouter(
                                componentImpl.buildContext,
                                componentImpl.getResourceManager(),
                                componentImpl.webPageBuilderProvider.get());
                    case 5:
                        // The node gets the same router and store that the plugin gets in case 6.
                        return (T) new ChangePhoneComponentImpl(
                                componentImpl.buildContext,
                                componentImpl.routerProvider.get(),
                                componentImpl.connectorProvider.get(),
                                componentImpl.storeProvider.get());
                    case 6:
                        return (T) new CardOverlayComponent(
                                componentImpl.buildContext,
                                componentImpl.routerProvider.get(),
                                componentImpl.storeProvider.get());
                    default:
                        // Reached only for an id that initialize() never assigns, so adding a
                        // binding needs both a field and a case here.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
