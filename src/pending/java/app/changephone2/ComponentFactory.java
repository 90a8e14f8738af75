package app.changephone2;

import javax.inject.Provider;
import api.NorviTecRestClient;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import analytics3.AnalyticsManager;
import app.cardverify.CardVerifyContract;
import app.cardverify.FiveArgFactoryProvider;
import app.cardverify.PhoneChangeRequest;
import app.loyalty.enrol.EnrolInteractorModule;
import app.loyalty.enrol.EnrolUseCaseModule;
import smsretriever.Clock2;
import core.resources.ResourceManager;
import dispatchers.DispatcherProvider;
import feature.di.ClockModule;
import feature.di.DispatcherModule;
import feature.di.FeatureModule;
import feature.di.SchedulerModule;
import banner.MessageBannerManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import rib.RibHost;
import otp.SendOtpSourceSupport;

public abstract class ComponentFactory {

    /**
     * Each call returns a new builder, and each create builds a separate component.
     */
    public static ChangePhoneNumberOtpBuilder.Factory factory() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements ChangePhoneNumberOtpBuilder.Factory {
        @Override
        public ChangePhoneNumberOtpBuilder create(RibHost callbacks, AppComponent dependency, PhoneChangeRequest request) {
            // All three inputs are required, so a null fails here instead of later inside a
            // provider.
            Preconditions.checkNotNull(callbacks);
            Preconditions.checkNotNull(dependency);
            Preconditions.checkNotNull(request);
            return new ComponentImpl(dependency, callbacks, request);
        }
    }

    private static final class ComponentImpl implements ChangePhoneNumberOtpBuilder {
        private Provider appModuleProvider;
        private Provider dispatcherProvider;
        private Provider clockProvider;
        private Provider configProvider;
        private Provider schedulerProvider;
        private Provider notifierProvider;
        private Provider repositoryProvider;
        private Provider useCaseProvider;
        private Provider walletProvider;
        private Provider settingsProvider;
        private Provider networkProvider;
        private Provider authRepositoryProvider;
        private Provider useCaseProvider2;
        private Provider featureModuleInstance;
        private Provider routerProvider;
        private Provider featureProvider;
        private Provider resultProvider;

        /**
         * These adapters forward one AppComponent getter on every get, with no caching. A null
         * result throws.
         */
        private static final class ResultProvider implements Provider {
            private final AppComponent appComponent;

            ResultProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public SendOtpSourceSupport get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getProducts());
            }
        }

        private static final class RouterProvider implements Provider {
            private final AppComponent appComponent;

            RouterProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getRouter());
            }
        }

        private static final class CartProvider implements Provider {
            private final AppComponent appComponent;

            CartProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public Clock2 get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCart());
            }
        }

        private static final class NetworkProvider implements Provider {
            private final AppComponent appComponent;

            NetworkProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public MessageBannerManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNetwork());
            }
        }

        private static final class AnalyticsProvider implements Provider {
            private final AppComponent appComponent;

            AnalyticsProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
            }
        }

        private static final class SettingsProvider implements Provider {
            private final AppComponent appComponent;

            SettingsProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public NorviTecRestClient get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSettings());
            }
        }

        private static final class AuthRepositoryProvider implements Provider {
            private final AppComponent appComponent;

            AuthRepositoryProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public ResourceManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }

        private static final class StorageProvider implements Provider {
            private final AppComponent appComponent;

            StorageProvider(AppComponent comp) {
                appComponent = comp;
            }

            @Override
            public DispatcherProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getStorage());
            }
        }

        private final ComponentImpl self = this;
        private final AppComponent component;

        /**
         * Assignment order matters. Each provider must be set before any later provider that takes
         * it as an argument; for example, useCaseProvider needs schedulerProvider,
         * notifierProvider and repositoryProvider already set. A field read while still null would
         * be captured as null.
         */
        private void initialize(AppComponent dep, RibHost cb, PhoneChangeRequest req) {
            // Wraps the given host, so every get returns that same object.
            this.appModuleProvider = InstanceFactory.create(cb);
            // DoubleCheck creates the dispatcher lazily, at most once per component.
            this.dispatcherProvider = DoubleCheck.provider(DispatcherModule.provideDispatcher());
            this.clockProvider = DoubleCheck.provider(ClockModule.provideClock());
            this.configProvider = new CartProvider(dep);
            this.schedulerProvider = DoubleCheck.provider(SchedulerModule.provideScheduler());
            this.notifierProvider = new StorageProvider(dep);
            this.repositoryProvider = new ResultProvider(dep);
            this.useCaseProvider = DoubleCheck.provider(EnrolUseCaseModule.provideUseCase(this.schedulerProvider, this.notifierProvider, this.repositoryProvider));
            this.walletProvider = new AnalyticsProvider(dep);
            this.settingsProvider = new SettingsProvider(dep);
            this.networkProvider = new NetworkProvider(dep);
            this.authRepositoryProvider = new AuthRepositoryProvider(dep);
            // Reuses the scheduler, notifier and repository providers built above, so these
            // bindings are shared with useCaseProvider.
            this.useCaseProvider2 = DoubleCheck.provider(EnrolInteractorModule.provideInteractor(this.walletProvider, this.dispatcherProvider, this.schedulerProvider, this.notifierProvider, this.settingsProvider, this.networkProvider, this.authRepositoryProvider, this.repositoryProvider));
            // The request is captured as given, so every get returns the same object.
            this.featureModuleInstance = InstanceFactory.create(req);
            this.routerProvider = new RouterProvider(dep);
            // The feature depends on both use-case providers, the host, the request and the
            // router.
            this.featureProvider = DoubleCheck.provider(FeatureModule.provideFeature(this.useCaseProvider, this.appModuleProvider, this.useCaseProvider2, this.featureModuleInstance, this.routerProvider));
            // Scoped, so getRouter2 returns the same instance on every call within this component.
            this.resultProvider = DoubleCheck.provider(FiveArgFactoryProvider.create(this.appModuleProvider, this.dispatcherProvider, this.clockProvider, this.configProvider, this.featureProvider));
        }

        @Override
        public CardVerifyContract getRouter2() {
            // Unchecked cast, so the provider must produce a CardVerifyContract.
            return (CardVerifyContract) this.resultProvider.get();
        }

        /**
         * Forwarded to the parent on every call, without caching. A null from the parent throws.
         */
        @Override
        public StoreFactory getRouter() {
            return Preconditions.checkNotNullFromComponent(component.getRouter());
        }

        @Override
        public DispatcherProvider getStorage() {
            return Preconditions.checkNotNullFromComponent(component.getStorage());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(component.getNetwork());
        }

        @Override
        public AnalyticsManager getAnalytics() {
            return Preconditions.checkNotNullFromComponent(component.getAnalytics());
        }

        @Override
        public ResourceManager getAuthRepository() {
            return Preconditions.checkNotNullFromComponent(component.getAuthRepository());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(component.getSettings());
        }

        @Override
        public Clock2 getCart() {
            return Preconditions.checkNotNullFromComponent(component.getCart());
        }

        @Override
        public SendOtpSourceSupport getProducts() {
            return Preconditions.checkNotNullFromComponent(component.getProducts());
        }

        /**
         * The parent is stored before initialize runs, but initialize reads its dep argument
         * rather than this field.
         */
        private ComponentImpl(AppComponent dep, RibHost cb, PhoneChangeRequest req) {
            this.component = dep;
            initialize(dep, cb, req);
        }
    }
}
