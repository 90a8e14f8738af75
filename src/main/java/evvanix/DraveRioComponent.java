/*
 * Factory rejects null arguments and makes a ComponentImpl whose initialize wires five memoizing
 * providers. The presenter's provider pulls the timer, connector, overlay and store, so the first
 * getPresenterUi call builds them all; getOptions reuses the same overlay and store. ComponentImpl
 * also serves as the deps of the two overlay builders, answering their getters from the page's
 * deps, with getStoreFactory and getActivityLauncher as aliases of getResources and getStorage.
 */
package evvanix;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import app.message.MessageBuilder;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import lormevik.AldaTiaComponent;
import lormevik.AldaTiaData;
import lormevik.AldaTiaInteractor;
import lormevik.AldaTiaOverlayComponent;
import lormevik.RouterComponent;
import loyal.card.store.StoreProvider;
import loyaltycard.recovery.LoyalCardRecoveryRepository;
import norvitec.viewmodel.NorviTecViewModel;
import norvitec.viewmodel.RecoveryViewModel;
import recovery2.DraveRioBuilder;
import rib.RibHost;
import support.CardReorderSupport;
import timing.ElapsedTimer;

/**
 * The recovery page's card selection graph ({@link DraveRioSelection}), written in the form Dagger
 * generates: one ComponentImpl per factory call, over the {@link RibHost}, the page's
 * {@link DraveRioDeps} and the offered cards ({@link AldaTiaData}); its timer, connector, store,
 * overlay router and presenter are scoped to it. The store is kept in the host's instance keeper
 * ({@link StoreProvider}); the card limit sheet and the contact support overlay are built over this
 * component as their deps; the plugin {@link RouterComponent} binds the store to the overlay.
 */
public final class DraveRioComponent {
    private DraveRioComponent() {
    }

    public static DraveRioSelection.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DraveRioSelection.Factory {
        @Override
        public DraveRioSelection create(RibHost buildContext, DraveRioDeps draveRioSelectionDeps, AldaTiaData aldaTiaData) {
            // A null host, deps or card data throws here, before any provider exists.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(draveRioSelectionDeps);
            Preconditions.checkNotNull(aldaTiaData);
            return new ComponentImpl(buildContext, draveRioSelectionDeps, aldaTiaData);
        }
    }

    private static final class ComponentImpl implements DraveRioSelection {
        private final RibHost buildContext;

        private final DraveRioDeps deps;

        private final AldaTiaData aldaTiaData;

        /**
         * Lets the anonymous providers hand this component to the builders as their deps.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<RecoveryViewModel> storeProvider;

        private Provider<AldaTiaOverlayComponent> routerOverlayProvider;

        private Provider<AldaTiaComponent> presenterProvider;

        private ComponentImpl(RibHost buildContextParam, DraveRioDeps depsParam, AldaTiaData aldaTiaDataParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.aldaTiaData = aldaTiaDataParam;
            initialize();
        }

        /**
         * A new repository on each call; only norviTecViewModel calls it.
         */
        private LoyalCardRecoveryRepository loyalCardRecoveryRepository() {
            return new LoyalCardRecoveryRepository(getTracker(), getRestClient(), getApi());
        }

        private NorviTecViewModel norviTecViewModel() {
            // Reads the memoized timer, so the view model and the presenter share one
            // ElapsedTimer.
            return new NorviTecViewModel(getNotifications2(), elapsedTimerProvider.get(), getNavigator(),
                    getRestClient(), getApi(), getPreferences(), getDatabase(), loyalCardRecoveryRepository());
        }

        private void initialize() {
            // DoubleCheck runs the inner get() once and afterwards returns that instance, so each
            // of the five objects is one per component.
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Built with a null argument.
                    return new CacheHolder(null);
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<RecoveryViewModel>() {
                @Override
                public RecoveryViewModel get() {
                    // Java evaluates norviTecViewModel() before createStore runs, so the first get
                    // of this provider always builds a view model and a repository and passes them
                    // in.
                    return StoreProvider.INSTANCE.createStore(buildContext, norviTecViewModel(), aldaTiaData,
                            getStoreFactory());
                }
            });
            this.routerOverlayProvider = DoubleCheck.provider(new Provider<AldaTiaOverlayComponent>() {
                @Override
                public AldaTiaOverlayComponent get() {
                    // Both builders take this component as their deps, so the card limit sheet and
                    // the MessageBuilder overlay resolve their dependencies through the getters
                    // below.
                    return new AldaTiaOverlayComponent(buildContext, new DraveRioBuilder(componentImpl),
                            new MessageBuilder(componentImpl));
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<AldaTiaComponent>() {
                @Override
                public AldaTiaComponent get() {
                    // Calling the four providers here is what first builds them; the same overlay
                    // and store are later given to getOptions.
                    return new AldaTiaComponent(buildContext, elapsedTimerProvider.get(), cacheHolderProvider.get(),
                            routerOverlayProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public AldaTiaInteractor getPresenterUi() {
            return presenterProvider.get();
        }

        @Override
        public Set<PluginComponent> getOptions() {
            // Each call makes a new set and a new RouterComponent, but the overlay router and
            // store inside are the memoized ones the presenter holds.
            return Collections.<PluginComponent>singleton(
                    new RouterComponent(buildContext, routerOverlayProvider.get(), storeProvider.get()));
        }

        @Override
        public StoreFactory getStoreFactory() {
            // An alias: the store factory is whatever the deps return from getResources,
            // null-checked there.
            return getResources();
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            // An alias of getStorage, for builders that ask for the launcher by this name.
            return getStorage();
        }

        @Override
        public NorviTecRestClient getApi() {
            // Each forwarding getter asks the deps on every call, caches nothing, and throws
            // NullPointerException if the deps return null.
            return Preconditions.checkNotNullFromComponent(deps.getApi());
        }

        @Override
        public ResourceManager getDatabase() {
            return Preconditions.checkNotNullFromComponent(deps.getDatabase());
        }

        @Override
        public DispatcherProvider getNavigator() {
            return Preconditions.checkNotNullFromComponent(deps.getNavigator());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(deps.getNotifications2());
        }

        @Override
        public MessageBannerManager getPreferences() {
            return Preconditions.checkNotNullFromComponent(deps.getPreferences());
        }

        @Override
        public StoreFactory getResources() {
            return Preconditions.checkNotNullFromComponent(deps.getResources());
        }

        @Override
        public NewsDao getRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getRestClient());
        }

        @Override
        public ActivityLauncher getStorage() {
            return Preconditions.checkNotNullFromComponent(deps.getStorage());
        }

        @Override
        public CardReorderSupport getTracker() {
            return Preconditions.checkNotNullFromComponent(deps.getTracker());
        }
    }
}
