/*
 * Builds the DraveRioComponent dependency graph from a RibHost and an AppDependencies instance.
 * FactoryImpl checks both arguments for null and makes a ComponentImpl, whose constructor wires
 * every provider once in initialize. Graph-owned objects such as the store and the exported plugin
 * set come from providers wrapped in DoubleCheck, so each is created at most once per component.
 * The other getters read straight through to AppDependencies on every call and throw if it returns
 * null. The component also hands itself to several factories as a provider, so those factories
 * receive the whole graph as their input.
 */
package app.component6;

import javax.inject.Provider;

import api.NorviTecRestClient;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import app.base.BaseComponent;

import app.base.PluginComponent;

import analytics3.AnalyticsManager;

import app.card4.NewsDao;

import app.launch.ActivityLauncher;

import app.store6.StoreConfigFactory;

import app.store6.StoreRepositoryFactory;

import app.verification.VerificationRepositoryFactory;

import app.aldatia.AldaTiaDataSourceFactory;

import lormevik.RecoveryNetworkFactory;

import core.resources.ResourceManager;

import dispatchers.DispatcherProvider;

import banner.MessageBannerManager;

import dagger.internal.DoubleCheck;

import dagger.internal.InstanceFactory;

import dagger.internal.Preconditions;

import loyaltycard.recovery.RecoveryStateFactory;

import rib.RibHost;

import smsretriever.Clock2;

import network.RetrofitProviderFactory;

import support.CardReorderSupport;

import support.SendOtpSourceSupport;

import draverio.ExportTarget;

import draverio.HistoryModel;

import app.draverio.DraveRioRib;

import draverio.DraveRioRibFactory;

import java.util.Collections;
import java.util.Set;

/**
 * Hands out builders for DraveRioComponent. Every create call makes a new component, and
 * each component owns its own set of single-instance providers.
 */
public abstract class AppComponentFactory {
    /**
     * Returns a new builder; the builder holds no state, so one instance can create any number of
     * independent components.
     */
    public static DraveRioComponent.Builder createFactory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements DraveRioComponent.Builder {
        @Override
        public DraveRioComponent create(RibHost ribHost, AppDependencies deps) {
            // Null arguments fail here, before any provider is wired, so a half-built component is
            // never returned.
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, ribHost);
        }
    }

    private static final class ComponentImpl implements DraveRioComponent {
        /**
         * Reference to this instance, used to hand the component to InstanceFactory as a provider
         * of itself.
         */
        private final ComponentImpl self;

        /**
         * Kept for the pass-through getters, which read each external dependency anew on every
         * call instead of caching it.
         */
        private final AppDependencies dependencies;

        private ComponentImpl(AppDependencies deps, RibHost ribHost) {
            this.self = this;
            this.dependencies = deps;
            initialize(deps, ribHost);
        }

        /**
         * Wires providers in dependency order; each factory must receive providers that are
         * already assigned, since reading a field before its assignment would pass null into that
         * factory.
         */
        private void initialize(AppDependencies deps, RibHost ribHost) {
            // The host is wrapped as an instance provider, so every factory that takes
            // configProvider receives this same RibHost.
            this.configProvider = InstanceFactory.create(ribHost);
            // The component wraps itself as a provider; the data source, repository, network and
            // Retrofit factories all receive this component as their input.
            this.contextProvider = InstanceFactory.create(this.self);
            this.dataSourceProvider = AldaTiaDataSourceFactory.create(this.contextProvider);
            this.repositoryProvider = VerificationRepositoryFactory.create(this.contextProvider);
            this.networkProvider = RecoveryNetworkFactory.create(this.contextProvider);
            this.retrofitProvider = RetrofitProviderFactory.create(this.contextProvider);
            // The cast hands HistoryModel.create the same factory object typed as
            // RetrofitProviderFactory; it would throw ClassCastException if retrofitProvider held
            // any other Provider type.
            RetrofitProviderFactory retrofitFactory = (RetrofitProviderFactory)this.retrofitProvider;
            // DoubleCheck makes the client a single instance per component; it must be assigned
            // before the store and export providers below, which both read clientProvider.
            this.clientProvider = DoubleCheck.provider(HistoryModel.create(this.configProvider, this.dataSourceProvider, this.repositoryProvider, this.networkProvider, retrofitFactory));
            this.schedulerProvider = DoubleCheck.provider(StoreConfigFactory.create());
            this.dispatcherProvider = DoubleCheck.provider(RecoveryStateFactory.create());
            // StoreFactory is fetched from AppDependencies.getResources each time this provider is
            // asked, not captured now.
            DependencyProvider resourcesProvider = new DependencyProvider(deps);
            this.moduleProvider = resourcesProvider;
            // The service provider, also kept in the local repository, is shared by the store and
            // export factories, so both see the same single instance.
            Provider repository = this.serviceProvider = DoubleCheck.provider(StoreRepositoryFactory.create(this.configProvider, this.dispatcherProvider, resourcesProvider));
            // The store depends on the host, client, scheduler and service providers, all of which
            // are assigned above.
            this.storeProvider = DoubleCheck.provider(DraveRioRibFactory.create(this.configProvider, this.clientProvider, this.schedulerProvider, repository));
            this.setProvider = DoubleCheck.provider(ExportTarget.create(this.configProvider, this.clientProvider, this.serviceProvider));
        }

        @Override
        public DraveRioRib getStore() {
            // The first call builds the DraveRioRib through DoubleCheck; later calls on this
            // component return that same object.
            return (DraveRioRib)this.storeProvider.get();
        }

        @Override
        public StoreFactory getResources() {
            // Throws NullPointerException if AppDependencies returns null, rather than letting
            // null into the graph.
            return Preconditions.checkNotNullFromComponent(this.dependencies.getResources());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Delegates to getResources, so it returns the same StoreFactory and fails the same
            // way on null.
            return getResources();
        }

        @Override
        public DispatcherProvider getNavigator() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getNavigator());
        }

        @Override
        public MessageBannerManager getPreferences() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getPreferences());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getNotifications2());
        }

        @Override
        public ResourceManager getDatabase() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getDatabase());
        }

        @Override
        public ActivityLauncher getStorage() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getStorage());
        }

        @Override
        public Set<PluginComponent> getSupportedTypes() {
            // Wraps the single ExportTarget instance in a one-element immutable set; each call
            // builds a new set around the same instance.
            return Collections.<PluginComponent>singleton((BaseComponent)this.setProvider.get());
        }

        @Override
        public NewsDao getRestClient() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getRestClient());
        }

        @Override
        public NorviTecRestClient getApi() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getApi());
        }

        @Override
        public CardReorderSupport getTracker() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getTracker());
        }

        @Override
        public Clock2 getSession() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getSession());
        }

        @Override
        public SendOtpSourceSupport getConfig() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getConfig());
        }

        /**
         * All provider fields are assigned in initialize, which runs from the constructor, so they
         * are set before any getter can be called.
         */
        private Provider clientProvider;

        private Provider schedulerProvider;

        private Provider dispatcherProvider;

        private Provider moduleProvider;

        private Provider serviceProvider;

        private Provider storeProvider;

        private Provider setProvider;

        private Provider configProvider;

        private Provider contextProvider;

        private Provider dataSourceProvider;

        private Provider repositoryProvider;

        private Provider networkProvider;

        private Provider retrofitProvider;

        /**
         * Defers the getResources call until get runs, so the StoreFactory is looked up on each
         * request and checked for null each time.
         */
        private static final class DependencyProvider implements Provider<StoreFactory> {
            private final AppDependencies dependencies;

            DependencyProvider(AppDependencies deps) {
                this.dependencies = deps;
            }

            @Override
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getResources());
            }
        }
    }
}
