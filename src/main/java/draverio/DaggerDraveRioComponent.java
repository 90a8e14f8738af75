/*
 * Factory rejects a null host or deps and makes a ComponentImpl whose initialize wires four
 * memoizing providers. The presenter's provider pulls the timer, connector and store, so the first
 * getInteractor call builds all of them; the store is made inside a lambda handed to getOrCreate,
 * which builds a NorviTecViewModel through the private helpers. The public getters forward to the
 * deps and throw on null.
 */
package draverio;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.aldatia.AldaTiaPresenter;
import app.aldatia.AldaTiaView;
import app.cache.CacheHolder;
import app.card4.NewsDao;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStores;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import loyaltycard.recovery.LoyalCardRecoveryRepository;
import ralnerel.DraveRioInputStore;
import ralnerel.DraveRioInputStoreImpl;
import ralnerel.NorviTecViewModel;
import rib.RibHost;
import support.CardReorderSupport;
import timing.ElapsedTimer;

/**
 * The graph of the recovery page's input page ({@link DraveRioComponent}), in the form Dagger
 * generates: each create makes one ComponentImpl over the {@link RibHost} and the page graph's
 * {@link DraveRioInputDeps}. The store is kept in the host's instance keeper (its state in the
 * host's state keeper) over a new executor; the timer, connector and presenter are one per
 * component.
 */
public final class DaggerDraveRioComponent {
    private DaggerDraveRioComponent() {
    }

    public static DraveRioComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements DraveRioComponent.Factory {
        @Override
        public DraveRioComponent create(RibHost buildContext, DraveRioInputDeps dependency) {
            // Null arguments throw here, before any provider is wired.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(dependency);
            return new ComponentImpl(buildContext, dependency);
        }
    }

    private static final class ComponentImpl implements DraveRioComponent {
        private final RibHost buildContext;

        private final DraveRioInputDeps deps;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<DraveRioInputStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<AldaTiaPresenter> presenterProvider;

        /**
         * The fields are set before initialize, though the providers read them only later, when
         * their get() is called.
         */
        private ComponentImpl(RibHost buildContextParam, DraveRioInputDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * A new repository on each call; only norviTecViewModel calls it, from inside the store's
         * lambda.
         */
        private LoyalCardRecoveryRepository loyalCardRecoveryRepository() {
            return new LoyalCardRecoveryRepository(getTracker(), getRestClient(), getApi());
        }

        private NorviTecViewModel norviTecViewModel() {
            // Takes the memoized timer, so the view model and the presenter share one
            // ElapsedTimer.
            return new NorviTecViewModel(getStorage(), getNotifications2(), elapsedTimerProvider.get(),
                    getNavigator(), getApi(), getPreferences(), getRestClient(), getDatabase(),
                    loyalCardRecoveryRepository());
        }

        private void initialize() {
            // DoubleCheck runs the inner get() once and returns the same instance on every later
            // call, which is what makes each of these four objects one per component.
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<DraveRioInputStore>() {
                @Override
                public DraveRioInputStore get() {
                    // The key is the Kotlin class of DraveRioInputStoreImpl; the view model and
                    // repository are made only when the lambda runs, not when this provider is
                    // called.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(DraveRioInputStoreImpl.class),
                            () -> new DraveRioInputStoreImpl(norviTecViewModel(),
                                    buildContext.getStateKeeper(), getResources()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Built with a null argument, once per component.
                    return new CacheHolder(null);
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<AldaTiaPresenter>() {
                @Override
                public AldaTiaPresenter get() {
                    // Calling the three providers here is what first builds the timer, connector
                    // and store when getInteractor is called.
                    return new AldaTiaPresenter(buildContext, elapsedTimerProvider.get(),
                            connectorProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public AldaTiaView getInteractor() {
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getResources() {
            // Each getter asks the deps on every call without caching, and
            // checkNotNullFromComponent throws NullPointerException if the deps return null.
            return Preconditions.checkNotNullFromComponent(deps.getResources());
        }

        @Override
        public DispatcherProvider getNavigator() {
            return Preconditions.checkNotNullFromComponent(deps.getNavigator());
        }

        @Override
        public MessageBannerManager getPreferences() {
            return Preconditions.checkNotNullFromComponent(deps.getPreferences());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(deps.getNotifications2());
        }

        @Override
        public ResourceManager getDatabase() {
            return Preconditions.checkNotNullFromComponent(deps.getDatabase());
        }

        @Override
        public ActivityLauncher getStorage() {
            return Preconditions.checkNotNullFromComponent(deps.getStorage());
        }

        @Override
        public NewsDao getRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getRestClient());
        }

        @Override
        public CardReorderSupport getTracker() {
            return Preconditions.checkNotNullFromComponent(deps.getTracker());
        }

        @Override
        public NorviTecRestClient getApi() {
            return Preconditions.checkNotNullFromComponent(deps.getApi());
        }
    }
}
