/*
 * Builds the bank-card component: factory() checks that the host context and outer dependencies
 * are non-null and hands them to ComponentImpl, whose constructor wires every provider once
 * through initialize(). Outer services are read through small adapter providers that call the
 * matching AppDependencies getter on each get(). Those feed a cached presenter, then a cached
 * feature built from host, presenter and store factory, then the cached ScreenContract returned by
 * getDependencies(). Each AppDependencies getter is also re-exposed directly, throwing if the
 * outer graph returns null.
 */
package app.bankcard;

import javax.inject.Provider;
import api.BankCardRestClient;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import addbankcard.AddBankCardPresenterFactory;
import analytics3.AnalyticsManager;
import app.card4.SyncRepository;
import app.cardentry.ReducerProvider;
import app.cardentry.ScreenContract;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import feature.store.StoreFeatureModule_ProvideFeatureFactory;
import feature.store.StoreStateModule_ProvideSavedStateFactory;
import banner.MessageBannerManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import rib.RibHost;
import support.CardReorderSupport;
import support.PhoneNumberSourceSupport;

public abstract class ComponentFactory {
    /**
     * Returns a new anonymous factory on each call; create() rejects a null host context or parent
     * through Preconditions before any wiring runs, so ComponentImpl never sees null arguments.
     */
    public static BankCardComponent.Factory factory() {
        return new BankCardComponent.Factory() {
            @Override
            public BankCardComponent create(RibHost componentContext, AppDependencies parent) {
                Preconditions.checkNotNull(componentContext);
                Preconditions.checkNotNull(parent);
                return new ComponentImpl(parent, componentContext);
            }
        };
    }
    
    /**
     * Holds one provider per binding; all are assigned in initialize(), which runs once from the
     * constructor, and none is reassigned afterwards.
     */
    private static final class ComponentImpl implements BankCardComponent {
        /**
         * Used by the direct getters below; each adapter provider keeps its own reference to the
         * same object.
         */
        private final AppDependencies dependencies;
        private final ComponentImpl self = this;
        private Provider<RibHost> componentContextProvider;
        /**
         * Raw Provider whose results are cached by DoubleCheck, so every get() hands back the same
         * saved state.
         */
        private Provider savedStateProvider;
        private Provider<AnalyticsManager> analyticsManagerProvider;
        private Provider<DispatcherProvider> dispatchersProvider;
        private Provider<SyncRepository> syncRepositoryProvider;
        private Provider<BankCardRestClient> bankCardRestClientProvider;
        private Provider<CardReorderSupport> cardReorderSupportProvider;
        private Provider<MessageBannerManager> messageBannerManagerProvider;
        private Provider<PhoneNumberSourceSupport> phoneNumberSourceSupportProvider;
        private Provider<ResourceManager> resourceManagerProvider;
        /**
         * Raw Provider for the cached presenter; its factory draws on the eight outer-service
         * providers assigned just before it.
         */
        private Provider addBankCardPresenterProvider;
        private Provider<StoreFactory> storeFactoryProvider;
        private Provider featureProvider;
        private Provider screenContractProvider;
        
        /**
         * Order matters: each factory captures the provider objects it is given at creation, so a
         * provider must be assigned before it is passed on; moving featureProvider above
         * addBankCardPresenterProvider would hand it null.
         */
        private void initialize(final AppDependencies dependencies, final RibHost componentContext) {
            // Wraps the given host context as a provider that returns that same object on every
            // get().
            this.componentContextProvider = InstanceFactory.create(componentContext);
            // DoubleCheck creates the saved state only on the first get() and returns that
            // instance on all later calls, so there is at most one per component.
            this.savedStateProvider =
                    DoubleCheck.provider(
                            StoreStateModule_ProvideSavedStateFactory.create());
            // These adapters do not cache: each get() calls the outer getter again, so any reuse
            // of the object depends on the outer graph.
            this.analyticsManagerProvider = new AnalyticsManagerProvider(dependencies);
            this.dispatchersProvider = new DispatchersProvider(dependencies);
            this.syncRepositoryProvider = new SyncRepositoryProvider(dependencies);
            this.bankCardRestClientProvider = new BankCardRestClientProvider(dependencies);
            this.cardReorderSupportProvider = new CardReorderSupportProvider(dependencies);
            this.messageBannerManagerProvider = new MessageBannerManagerProvider(dependencies);
            this.phoneNumberSourceSupportProvider = new PhoneNumberSourceSupportProvider(dependencies);
            this.resourceManagerProvider = new ResourceManagerProvider(dependencies);
            // Built lazily on first request and then cached, so the feature and anything else
            // asking for it share one presenter.
            this.addBankCardPresenterProvider =
                    DoubleCheck.provider(
                            AddBankCardPresenterFactory.create(
                                    analyticsManagerProvider,
                                    dispatchersProvider,
                                    syncRepositoryProvider,
                                    bankCardRestClientProvider,
                                    cardReorderSupportProvider,
                                    messageBannerManagerProvider,
                                    phoneNumberSourceSupportProvider,
                                    resourceManagerProvider));
            this.storeFactoryProvider = new StoreFactoryProvider(dependencies);
            // Combines host context, cached presenter and store factory, and is cached the same
            // way as the presenter.
            this.featureProvider =
                    DoubleCheck.provider(
                            StoreFeatureModule_ProvideFeatureFactory.create(
                                    componentContextProvider, addBankCardPresenterProvider, storeFactoryProvider));
            // Last link of the chain: the screen contract needs host context, saved state and
            // feature, so its first get() can create the saved state, presenter and feature in one
            // go.
            this.screenContractProvider =
                    DoubleCheck.provider(
                            ReducerProvider.create(
                                    componentContextProvider, savedStateProvider, featureProvider));
        }
        
        @Override
        public ScreenContract getDependencies() {
            // The cast is needed because screenContractProvider is raw; the first call builds the
            // whole chain if it is not yet built, and later calls return the cached contract.
            return (ScreenContract) screenContractProvider.get();
        }
        
        @Override
        public StoreFactory getStorage2() {
            // Like each direct getter below, this re-reads the outer dependency on every call and
            // throws instead of passing on a null result.
            return Preconditions.checkNotNullFromComponent(dependencies.getStorage2());
        }
        
        @Override
        public DispatcherProvider getAnalytics() {
            return Preconditions.checkNotNullFromComponent(dependencies.getAnalytics());
        }
        
        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(dependencies.getNetwork());
        }
        
        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(dependencies.getNotifications2());
        }
        
        @Override
        public ResourceManager getImageLoader() {
            return Preconditions.checkNotNullFromComponent(dependencies.getImageLoader());
        }
        
        @Override
        public CardReorderSupport getRepository() {
            return Preconditions.checkNotNullFromComponent(dependencies.getRepository());
        }
        
        @Override
        public PhoneNumberSourceSupport getCoroutines() {
            return Preconditions.checkNotNullFromComponent(dependencies.getCoroutines());
        }
        
        @Override
        public SyncRepository getCrashReporter() {
            return Preconditions.checkNotNullFromComponent(dependencies.getCrashReporter());
        }
        
        @Override
        public BankCardRestClient getLocalization() {
            return Preconditions.checkNotNullFromComponent(dependencies.getLocalization());
        }
        
        /**
         * Assigns the final field before wiring, then builds every provider from the same outer
         * object.
         */
        private ComponentImpl(AppDependencies application, RibHost componentContext) {
            this.dependencies = application;
            initialize(application, componentContext);
        }
        
        /**
         * Adapts one AppDependencies getter into a javax.inject Provider; the classes after it
         * follow the same pattern, each bound to a different getter.
         */
        private static final class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
            private final AppDependencies dependencies;
            
            AnalyticsManagerProvider(AppDependencies dependencies) {
                
                this.dependencies = dependencies;
            }
            
            @Override
            public AnalyticsManager get() {
                // Goes through getNotifications2(), the only AppDependencies getter that returns
                // AnalyticsManager; a null result throws here instead of reaching the presenter.
                return Preconditions.checkNotNullFromComponent(dependencies.getNotifications2());
            }
        }
        
        private static final class DispatchersProvider implements Provider<DispatcherProvider> {
            private final AppDependencies dependencies;
            
            DispatchersProvider(AppDependencies dependencies) {
                
                this.dependencies = dependencies;
            }
            
            @Override
            public DispatcherProvider get() {
                // getAnalytics() is the only getter typed DispatcherProvider, so it is the one
                // this provider calls on each get().
                return Preconditions.checkNotNullFromComponent(dependencies.getAnalytics());
            }
        }
        
        private static final class SyncRepositoryProvider implements Provider<SyncRepository> {
            private final AppDependencies dependencies;
            
            SyncRepositoryProvider(AppDependencies dependencies) {
                
                this.dependencies = dependencies;
            }
            
            @Override
            public SyncRepository get() {
                // Reads SyncRepository through getCrashReporter(), its only getter of that type.
                return Preconditions.checkNotNullFromComponent(dependencies.getCrashReporter());
            }
        }
        
        private static final class BankCardRestClientProvider implements Provider<BankCardRestClient> {
            private final AppDependencies dependencies;
            
            BankCardRestClientProvider(AppDependencies dependencies) {
                
                this.dependencies = dependencies;
            }
            
            @Override
            public BankCardRestClient get() {
                // getLocalization() is the sole BankCardRestClient getter; a fresh lookup happens
                // on each get().
                return Preconditions.checkNotNullFromComponent(dependencies.getLocalization());
            }
        }
        
        private static final class CardReorderSupportProvider implements Provider<CardReorderSupport> {
            private final AppDependencies dependencies;
            
            CardReorderSupportProvider(AppDependencies dependencies) {
                
                this.dependencies = dependencies;
            }
            
            @Override
            public CardReorderSupport get() {
                // Bound to getRepository(), the only getter returning CardReorderSupport.
                return Preconditions.checkNotNullFromComponent(dependencies.getRepository());
            }
        }
        
        private static final class MessageBannerManagerProvider implements Provider<MessageBannerManager> {
            private final AppDependencies dependencies;
            
            MessageBannerManagerProvider(AppDependencies dependencies) {
                
                this.dependencies = dependencies;
            }
            
            @Override
            public MessageBannerManager get() {
                // Bound to getNetwork(), the only getter returning MessageBannerManager.
                return Preconditions.checkNotNullFromComponent(dependencies.getNetwork());
            }
        }
        
        private static final class PhoneNumberSourceSupportProvider implements Provider<PhoneNumberSourceSupport> {
            private final AppDependencies dependencies;
            
            PhoneNumberSourceSupportProvider(AppDependencies dependencies) {
                
                this.dependencies = dependencies;
            }
            
            @Override
            public PhoneNumberSourceSupport get() {
                // Bound to getCoroutines(), the only getter returning PhoneNumberSourceSupport.
                return Preconditions.checkNotNullFromComponent(dependencies.getCoroutines());
            }
        }
        
        private static final class ResourceManagerProvider implements Provider<ResourceManager> {
            private final AppDependencies dependencies;
            
            ResourceManagerProvider(AppDependencies dependencies) {
                
                this.dependencies = dependencies;
            }
            
            @Override
            public ResourceManager get() {
                // Bound to getImageLoader(), the only getter returning ResourceManager.
                return Preconditions.checkNotNullFromComponent(dependencies.getImageLoader());
            }
        }
        
        private static final class StoreFactoryProvider implements Provider<StoreFactory> {
            private final AppDependencies dependencies;
            
            StoreFactoryProvider(AppDependencies dependencies) {
                
                this.dependencies = dependencies;
            }
            
            @Override
            public StoreFactory get() {
                // Bound to getStorage2(); unlike the other adapters, its result feeds the feature
                // rather than the presenter.
                return Preconditions.checkNotNullFromComponent(dependencies.getStorage2());
            }
        }
    }
}
