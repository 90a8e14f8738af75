/*
 * Wires the personal data input from three things given at creation: the host, the parent's deps
 * and the phone data input. initialize chains providers so that the executor draws on nine
 * read-through getters plus the timer, the store draws on the host, executor, phone data input and
 * store factory, and the router, node and plugin all share one router and one store. Nothing is
 * built until personalDataView or multibindings first asks for the node or plugin; from then on
 * the memoized providers hand back the same objects for the component's life.
 */
package personaldata;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.base.PluginComponent;
import app.card4.NewsDao;
import app.cache.CacheHolder;
import app.di.core.CoreCompositeFactory;
import app.di.factories.AccountServiceFactory;
import app.di.factories.OverlayComponent;
import app.di.factories.PaymentServiceFactory;
import app.di.factories.PersonalDataInputNode;
import app.di.factories.PersonalDataInputRouter;
import app.di.factories.PersonalDataView;
import app.di.factories.PhoneDataInput;
import app.di.factories.RepositoryFactory;
import app.di.provider.ConfigProvider;
import app.personaldata.DashboardFactory;
import app.personaldata.DashboardListener;
import app.personaldata.NorviTecViewModel;
import app.store.presenter.StorePresenterFactory;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import support.CardReorderSupport;
import support.Lifecycle;
import timing.ElapsedTimer;

/**
 * The graph of the personal data input ({@link app.di.factories.PersonalDataInputBuilder}), in the
 * form Dagger generates: factory().create(host, deps, payload) makes one ComponentImpl. The
 * executor is new for each store; the store is kept in the host's instance keeper. The timer,
 * connector, router (with the type select list, whose graph takes its deps from this one), node
 * and plugin are one per component.
 */
public final class DaggerPersonalDataInput {
    private DaggerPersonalDataInput() {
    }

    public static PersonalDataInput.PersonalDataInputFactory factory() {
        return new Factory();
    }

    private static final class Factory implements PersonalDataInput.PersonalDataInputFactory {
        @Override
        public PersonalDataInput create(rib.RibHost buildContext, PersonalDataDeps personalDataInputDeps,
                PhoneDataInput phoneDataInput) {
            // Each check throws NullPointerException on a null argument, so a missing host, deps
            // or phone data input fails here rather than later inside a provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(personalDataInputDeps);
            Preconditions.checkNotNull(phoneDataInput);
            // The constructor takes the deps first and the host second, the reverse of create's
            // order.
            return new ComponentImpl(personalDataInputDeps, buildContext, phoneDataInput);
        }
    }

    private static final class ComponentImpl implements PersonalDataInput {
        private final PersonalDataDeps personalDataDeps;

        /**
         * The component itself, held so the type select builder's lambda can hand this graph to
         * StorePresenterFactory as the source of its deps.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<rib.RibHost> buildContextProvider;

        private Provider<ElapsedTimer> elapsedTimerProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<AnalyticsManager> analyticsManagerProvider;

        private Provider<DispatcherProvider> dispatcherProvider;

        private Provider<NewsDao> newsDaoProvider;

        private Provider<NorviTecRestClient> restClientProvider;

        private Provider<MessageBannerManager> bannerManagerProvider;

        private Provider<CardReorderSupport> cardReorderSupportProvider;

        private Provider<Lifecycle> paperReceiptProvider;

        private Provider<ResourceManager> resourceManagerProvider;

        private Provider<NorviTecViewModel> executorProvider;

        private Provider<PhoneDataInput> phoneDataInputProvider;

        private Provider<StoreFactory> storeFactoryProvider;

        private Provider<DashboardListener> storeProvider;

        private Provider<StorePresenterFactory> typeSelectBuilderProvider;

        private Provider<PersonalDataInputRouter> routerProvider;

        private Provider<PersonalDataInputNode> nodeProvider;

        private Provider<OverlayComponent> pluginProvider;

        private ComponentImpl(PersonalDataDeps personalDataDepsParam, rib.RibHost buildContextParam,
                PhoneDataInput phoneDataInputParam) {
            this.personalDataDeps = personalDataDepsParam;
            initialize(buildContextParam, phoneDataInputParam);
        }

        private void initialize(final rib.RibHost buildContextParam, final PhoneDataInput phoneDataInputParam) {
            // InstanceFactory hands back the same given host on every get; the phone data input is
            // wrapped the same way further down.
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            // DoubleCheck memoizes: the first get runs the inner provider and every later get
            // returns that one timer, which the executor and the node then share.
            this.elapsedTimerProvider = DoubleCheck.provider(new Provider<ElapsedTimer>() {
                @Override
                public ElapsedTimer get() {
                    return new ElapsedTimer();
                }
            });
            this.connectorProvider = DoubleCheck.provider(ConfigProvider.create());
            // These lambdas read through the parent on every get, with no caching, so the executor
            // gets whatever the deps return at the moment it is built.
            this.analyticsManagerProvider = () -> getNotifications2();
            this.dispatcherProvider = () -> getAnalytics();
            this.newsDaoProvider = () -> getAuthStore();
            this.restClientProvider = () -> getSettings();
            this.bannerManagerProvider = () -> getNetwork();
            this.cardReorderSupportProvider = () -> getRepository();
            this.paperReceiptProvider = () -> getRemoteConfig2();
            this.resourceManagerProvider = () -> getImageLoader();
            // Not memoized, so each get builds a new executor; every field passed in must already
            // be assigned, since Java passes the field's current value and a provider assigned
            // later would arrive here as null.
            this.executorProvider = DashboardFactory.of(analyticsManagerProvider, elapsedTimerProvider,
                    dispatcherProvider, newsDaoProvider, restClientProvider, bannerManagerProvider,
                    cardReorderSupportProvider, paperReceiptProvider, resourceManagerProvider);
            this.phoneDataInputProvider = InstanceFactory.create(phoneDataInputParam);
            this.storeFactoryProvider = () -> getStorage2();
            // Memoized, so the executor above is asked for only once, when the first store is
            // built; storeFactoryProvider must be assigned before this line for the same reason as
            // above.
            this.storeProvider = DoubleCheck.provider(CoreCompositeFactory.create(buildContextProvider,
                    executorProvider, phoneDataInputProvider, storeFactoryProvider));
            // A new StorePresenterFactory on each get, but the memoized router below asks for it
            // only once.
            this.typeSelectBuilderProvider = () -> new StorePresenterFactory(componentImpl);
            this.routerProvider = DoubleCheck.provider(RepositoryFactory.create(buildContextProvider,
                    typeSelectBuilderProvider));
            // The node and the plugin (next) receive the same router and store instances, because
            // both of those providers are memoized.
            this.nodeProvider = DoubleCheck.provider(PaymentServiceFactory.create(buildContextProvider,
                    routerProvider, elapsedTimerProvider, connectorProvider, storeProvider));
            this.pluginProvider = DoubleCheck.provider(AccountServiceFactory.create(buildContextProvider,
                    routerProvider, storeProvider));
        }

        @Override
        public PersonalDataView personalDataView() {
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> multibindings() {
            // A one-element immutable set; each call makes a new set around the same memoized
            // plugin.
            return Collections.<PluginComponent>singleton(pluginProvider.get());
        }

        @Override
        public StoreFactory getStorage2() {
            // checkNotNullFromComponent throws NullPointerException if the parent returns null;
            // nothing is cached, so each call goes back to the deps.
            return Preconditions.checkNotNullFromComponent(personalDataDeps.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return Preconditions.checkNotNullFromComponent(personalDataDeps.getAnalytics());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(personalDataDeps.getNetwork());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(personalDataDeps.getNotifications2());
        }

        @Override
        public ResourceManager getImageLoader() {
            return Preconditions.checkNotNullFromComponent(personalDataDeps.getImageLoader());
        }

        @Override
        public NewsDao getAuthStore() {
            return Preconditions.checkNotNullFromComponent(personalDataDeps.getAuthStore());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(personalDataDeps.getSettings());
        }

        @Override
        public CardReorderSupport getRepository() {
            return Preconditions.checkNotNullFromComponent(personalDataDeps.getRepository());
        }

        @Override
        public Lifecycle getRemoteConfig2() {
            return Preconditions.checkNotNullFromComponent(personalDataDeps.getRemoteConfig2());
        }

        @Override
        public StoreFactory getDependency() {
            // The same store factory as getStorage2, read from the deps again on each call.
            return getStorage2();
        }
    }
}
