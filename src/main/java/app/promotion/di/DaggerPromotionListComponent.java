/*
 * Builds the settings main menu for one host and serves as the deps of its child screens. The
 * factory rejects null arguments and makes one ComponentImpl, whose constructor only sets up six
 * memoized providers. The first getRib() call builds, through the rib provider, the store, both
 * overlay routers and the connector. getPlugins() builds the overlay plugin around the same
 * routers and store, so the rib and the plugin share them. The remaining getters read the deps on
 * every call and throw NullPointerException when a dep returns null.
 */
package app.promotion.di;

import analytics3.AnalyticsManager;
import api.AuthRestClient;
import app.base.PluginComponent;
import app.cache.Dispatcher;
import app.card4.SyncRepository;
import app.connector.ConnectorState;
import app.launch.ActivityLauncher;
import app.promotion.node.PromotionNodeBuilder;
import app.promotion.router2.PromotionListView;
import app.promotion.router2.SecondaryOverlayComponent;
import app.promotion.router2.SecondaryOverlayRouter;
import app.promotion.router2.SettingsMenuComponent;
import app.promotion.router2.SettingsMenuRouter;
import app.receipt.ReceiptStoreProvider;
import app.state6.LoyaltyEffect;
import app.state6.SettingsMainExecutor;
import app.state6.VelveVelAction;
import app.webpage2.WebPageComponentBuilder;
import banner.MessageBannerManager;
import biometrics.BiometricsSupport;
import cardinput.PaymentBuilder;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import prefs.Preferences;
import promotion.details.locale.LocalePromotionDetailsBuilder;
import rest.LoyalCardRestClient;
import rib.RibHost;
import support.Lifecycle;
import support.LogoutSupport;
import support.Navigator;
import support.TaxCashbackSupport;

/**
 * The graph of {@link PromotionListComponent} (the settings main menu), written in the form Dagger
 * generates: one ComponentImpl per factory().create(...). The store, the two overlay routers, the
 * connector, the rib and the overlay plugin are single per graph; the children's builders are
 * handed this graph as their deps.
 */
public final class DaggerPromotionListComponent {
    private DaggerPromotionListComponent() {
    }

    public static PromotionListComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionListComponent.Factory {
        @Override
        public PromotionListComponent create(RibHost buildContext, PromotionListDeps deps) {
            // A null host or deps throws NullPointerException here instead of inside a provider
            // later.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, buildContext);
        }
    }

    private static final class ComponentImpl implements PromotionListComponent {
        private final PromotionListDeps deps;

        private final RibHost buildContext;

        /**
         * Points at this same object: inside the anonymous Provider classes below, this would be
         * the Provider, so the child builders are handed componentImpl to reach this graph.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<LoyaltyEffect> storeProvider;

        private Provider<SettingsMenuRouter> routerOverlayProvider;

        private Provider<SecondaryOverlayRouter> routerSecondaryOverlayProvider;

        private Provider<Dispatcher> connectorProvider;

        private Provider<SettingsMenuComponent> ribProvider;

        private Provider<SecondaryOverlayComponent> overlayPluginProvider;

        private ComponentImpl(PromotionListDeps depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        /**
         * Makes a new executor from nine deps and the host on each call; its only caller is the
         * store provider, which runs once, so the store keeps one executor.
         */
        private SettingsMainExecutor settingsMainExecutor() {
            return new SettingsMainExecutor(getActivityLauncher(), getAnalyticsManager(), getSyncRepository(),
                    getBiometricsSupport(), getDispatcherProvider(), getLoyalCardRestClient(),
                    getMessageBannerManager(), getLifecycle(), getResourceManager(), buildContext);
        }

        private void initialize() {
            // One store per graph: both the rib and the overlay plugin take storeProvider.get(),
            // so they see the same LoyaltyEffect. The lifecycle is passed both to the store and to
            // the new VelveVelAction built with it.
            this.storeProvider = DoubleCheck.provider(new Provider<LoyaltyEffect>() {
                @Override
                public LoyaltyEffect get() {
                    return ReceiptStoreProvider.INSTANCE.provideReceiptStore(getBiometricsSupport(), getLifecycle(),
                            new VelveVelAction(getLifecycle()), buildContext, settingsMainExecutor(),
                            getTaxCashbackSupport(), getStoreFactory());
                }
            });
            // The three child builders are made once, together with the router, and each receives
            // componentImpl as its deps.
            this.routerOverlayProvider = DoubleCheck.provider(new Provider<SettingsMenuRouter>() {
                @Override
                public SettingsMenuRouter get() {
                    return new SettingsMenuRouter(buildContext, new LocalePromotionDetailsBuilder(componentImpl),
                            new PaymentBuilder(componentImpl), new PromotionNodeBuilder(componentImpl));
                }
            });
            // The secondary overlay router gets the resource manager and a web page builder that
            // also reads its deps from componentImpl.
            this.routerSecondaryOverlayProvider = DoubleCheck.provider(new Provider<SecondaryOverlayRouter>() {
                @Override
                public SecondaryOverlayRouter get() {
                    return new SecondaryOverlayRouter(buildContext, getResourceManager(),
                            new WebPageComponentBuilder(componentImpl));
                }
            });
            // The connector wraps a new ConnectorState; only the rib takes it, not the plugin.
            this.connectorProvider = DoubleCheck.provider(new Provider<Dispatcher>() {
                @Override
                public Dispatcher get() {
                    return new Dispatcher(new ConnectorState());
                }
            });
            // Building the rib forces, in argument order, both routers, the launcher read, the
            // connector and the store. Whichever of those the plugin later asks for is already
            // made and is reused.
            this.ribProvider = DoubleCheck.provider(new Provider<SettingsMenuComponent>() {
                @Override
                public SettingsMenuComponent get() {
                    return new SettingsMenuComponent(buildContext, routerOverlayProvider.get(),
                            routerSecondaryOverlayProvider.get(), getActivityLauncher(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
            // The plugin takes the same two routers and store as the rib, so whichever of getRib()
            // and getPlugins() runs first creates them.
            this.overlayPluginProvider = DoubleCheck.provider(new Provider<SecondaryOverlayComponent>() {
                @Override
                public SecondaryOverlayComponent get() {
                    return new SecondaryOverlayComponent(buildContext, routerOverlayProvider.get(), routerSecondaryOverlayProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public PromotionListView getRib() {
            // The first call builds the whole rib chain; later calls return the same rib.
            return ribProvider.get();
        }

        @Override
        public Set<PluginComponent> getPlugins() {
            // A new one-element immutable set on each call, holding the same plugin instance.
            return Collections.<PluginComponent>singleton(overlayPluginProvider.get());
        }

        /**
         * getContext, getAnalytics and getStorage are names used by other implemented interfaces.
         * They forward to the store factory, dispatcher provider and resource manager getters,
         * with the same null check.
         */
        @Override
        public StoreFactory getContext() {
            return getStoreFactory();
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return getDispatcherProvider();
        }

        @Override
        public ResourceManager getStorage() {
            return getResourceManager();
        }

        @Override
        public Preferences getPreferences() {
            // From here on each getter reads deps anew on every call, with no caching. A null from
            // deps throws NullPointerException at that call, not at create.
            return Preconditions.checkNotNullFromComponent(deps.getPreferences());
        }

        @Override
        public Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(deps.getNavigator());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Besides serving the interface, this is what the store provider passes to the store,
            // so a null here fails the first getRib() or getPlugins().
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
        public SyncRepository getSyncRepository() {
            return Preconditions.checkNotNullFromComponent(deps.getSyncRepository());
        }

        @Override
        public BiometricsSupport getBiometricsSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getBiometricsSupport());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getLoyalCardRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public Lifecycle getLifecycle() {
            // Called twice per store build, once for the store and once for its VelveVelAction.
            return Preconditions.checkNotNullFromComponent(deps.getLifecycle());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public TaxCashbackSupport getTaxCashbackSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getTaxCashbackSupport());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getAuthRestClient());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLogoutSupport());
        }
    }
}
