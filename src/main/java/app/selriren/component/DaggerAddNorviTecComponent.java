/*
 * Builds the add-card screen's object graph. factory() checks the host and deps and makes one
 * ComponentImpl, whose constructor runs initialize() to set up lazily memoized providers. Asking
 * for the rib or the plugin set pulls that chain, creating the timer, connector, store and overlay
 * router once each. The other getters pass values straight through from deps. Because the
 * presenter and the plugin read the same memoized overlay and store providers, both always work on
 * one shared overlay and store instance.
 */
package app.selriren.component;

import analytics3.AnalyticsManager;
import analytics3.AnalyticsPendingEventsManager;
import api.NorviTecRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.di.repositories.ProcessorFactory;
import app.di.repositories.RepositoryProvider;
import app.di.repositories.ServiceProvider;
import app.launch.ActivityLauncher;
import app.loyalty.addcard.AddNorviTecInputProducer;
import app.loyalty.addcard.CardAddPresenter;
import app.loyalty.addcard.CardAddRib;
import app.loyalty.addcard.RouterOverlay;
import app.loyalty.addcard.RouterOverlayComponent;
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
import rib.RibHost;
import support.CardReorderSupport;
import support.PhoneNumberSourceSupport;
import timing.ElapsedTimer;
import velmelix.NorviTecViewModel;
import velmelix.PhoneNumberFeature;

/**
 * The add-card flow's card data graph ({@link AddNorviTecComponent}), written in the form Dagger
 * generates: one ComponentImpl per factory call, over the {@link RibHost} and the flow's
 * {@link AddNorviTecDataInputDeps}; its timer, connector (over the flow's input producer), store,
 * overlay router and presenter are scoped to it. The store is kept in the host's instance keeper
 * ({@link ProcessorFactory}); the web page the overlay opens is built over this component as its
 * deps; the plugin {@link RouterOverlayComponent} binds the store to the overlay.
 */
public final class DaggerAddNorviTecComponent {
    /**
     * The private constructor leaves factory() as the only way in.
     */
    private DaggerAddNorviTecComponent() {
    }

    /**
     * Factory holds no state, so a new one per call costs nothing, and every create call still
     * builds a separate graph.
     */
    public static AddNorviTecComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements AddNorviTecComponent.Factory {
        @Override
        public AddNorviTecComponent create(RibHost buildContext, AddNorviTecDataInputDeps addNorviTecDataInputDeps) {
            // A null host or deps fails here with a NullPointerException, before any provider
            // exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(addNorviTecDataInputDeps);
            return new ComponentImpl(buildContext, addNorviTecDataInputDeps);
        }
    }

    private static final class ComponentImpl implements AddNorviTecComponent {
        private final RibHost buildContext;

        private final AddNorviTecDataInputDeps deps;

        /**
         * Inside the anonymous providers below, `this` means the Provider, so this field is how
         * the router overlay's provider passes the component itself to WebPageComponentBuilder.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<PhoneNumberFeature> storeProvider;

        private Provider<RouterOverlay> routerOverlayProvider;

        private Provider<CardAddPresenter> presenterProvider;

        /**
         * The provider fields can't be final because initialize() sets them. That call must stay
         * in the constructor, since every getter below reads those fields.
         */
        private ComponentImpl(RibHost buildContextParam, AddNorviTecDataInputDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Builds a new view model on every call. Its only caller is the memoized store provider,
         * so in practice one is built per component. It gets the same memoized timer that the
         * presenter gets.
         */
        private NorviTecViewModel norviTecViewModel() {
            return new NorviTecViewModel(getAnalyticsManager(), elapsedTimerProvider.get(),
                    getAnalyticsPendingEventsManager(), getCardReorderSupport(), getDispatcherProvider(),
                    getNewsDao(), getNorviTecRestClient(), getMessageBannerManager(),
                    getPhoneNumberSourceSupport(), getResourceManager());
        }

        /**
         * Each provider reads the other provider fields only inside get(), so the order of
         * assignment here doesn't matter. All of them must be set before the first get().
         * DoubleCheck.provider caches the first result, so each value below is created at most
         * once per component.
         */
        private void initialize() {
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    // Memoizing this timer means the view model and the presenter both receive the
                    // same ElapsedTimer.
                    return ServiceProvider.provide();
                }
            });
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // The input producer is read from deps only when the connector is first
                    // requested, and a null from deps throws at that point.
                    return RepositoryProvider.provideRepository(getAddNorviTecInputProducer());
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<PhoneNumberFeature>() {
                @Override
                public PhoneNumberFeature get() {
                    // The store's first get() builds the view model, which pulls ten values from
                    // deps and the shared timer. So a null dependency in that set surfaces only
                    // when the store is first requested.
                    return ProcessorFactory.provide(buildContext, norviTecViewModel(),
                            getPhoneNumberSourceSupport(), getStoreFactory());
                }
            });
            this.routerOverlayProvider = DoubleCheck.provider(new Provider<RouterOverlay>() {
                @Override
                public RouterOverlay get() {
                    // The component itself is handed to the web page builder as its deps, so that
                    // page reads its store factory, launcher and analytics through the getters
                    // below.
                    return new RouterOverlay(buildContext, getResourceManager(),
                            new WebPageComponentBuilder(componentImpl));
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<CardAddPresenter>() {
                @Override
                public CardAddPresenter get() {
                    // The first presenter request creates, in argument order, the overlay router,
                    // the timer, the connector and the store. Later requests get the cached
                    // presenter.
                    return new CardAddPresenter(buildContext, routerOverlayProvider.get(),
                            elapsedTimerProvider.get(), cacheHolderProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public CardAddRib getCardAddRib() {
            // Repeated calls return the same presenter instance.
            return presenterProvider.get();
        }

        @Override
        public Set<PluginComponent> getFeatures() {
            // Returns a one-element set. Each call wraps a new RouterOverlayComponent, but around
            // the same overlay and store that the presenter holds.
            return Collections.<PluginComponent>singleton(
                    new RouterOverlayComponent(buildContext, routerOverlayProvider.get(), storeProvider.get()));
        }

        @Override
        public StoreFactory getStoreFactory() {
            // This getter and those below cache nothing. Each call asks deps again, and
            // checkNotNullFromComponent throws a NullPointerException if deps returns null.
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
        public AnalyticsPendingEventsManager getAnalyticsPendingEventsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsPendingEventsManager());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getCardReorderSupport());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public NewsDao getNewsDao() {
            return Preconditions.checkNotNullFromComponent(deps.getNewsDao());
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getNorviTecRestClient());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getPhoneNumberSourceSupport());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public AddNorviTecInputProducer getAddNorviTecInputProducer() {
            return Preconditions.checkNotNullFromComponent(deps.getAddNorviTecInputProducer());
        }
    }
}
