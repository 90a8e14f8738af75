package auth;

import app.auth.AuthComponentModule;
import app.auth.AuthFlowModule;
import app.auth.AuthRouter;
import app.auth.AuthRoutingModule;
import app.auth2.SingleProviderFactory;
import app.selriren.intro.IntroModule;
import app.dialogs.DialogProvider;
import app.authphone.AuthPhoneModule;
import auth.otp.OtpModule;
import app.storefactory.StoreFactoryModule;
import app.storefactory.StoreModule;
import app.base.BaseComponent;
import rib.RibHost;
import prefs.Preferences;

import support.AuthCredentialsSupport;
import support.CardReorderSupport;
import support.EmptyValue;
import support.Lifecycle;
import support.LogoutSupport;
import support.Navigator;
import support.PhoneNumberSourceSupport;
import support.SendOtpSourceSupport;
import support.TaxCashbackSupport;

import biometrics.BiometricsSupport;

import dispatchers.DispatcherProvider;
import banner.MessageBannerManager;
import analytics3.AnalyticsManager;
import core.resources.ResourceManager;
import app.launch.ActivityLauncher;
import app.card4.NewsDao;
import smsretriever.Clock2;
import api.AuthRestClient;

import java.util.Collections;
import java.util.Set;

/**
 * Creates AuthComponent instances. create returns a builder that needs a rib host and the parent
 * component.
 */
public abstract class ComponentFactory {

    /**
     * The provider graph is wired once in initialize. Getters for parent dependencies re-read
     * appComponent on every call and cache nothing.
     */
    private static final class ComponentImpl implements AuthComponent {

        private B7.a_2 introProvider;
        private B7.a_2 selfProvider;
        private B7.a_2 flowProvider;
        private B7.a_2 storeFactorySupplier;
        private B7.a_2 biometricsSupplier;
        private B7.a_2 storeProvider;
        private B7.a_2 baseComponentProvider;
        private B7.a_2 storeFactoryProvider;
        private B7.a_2 routingProvider;

        @Override
        public AuthRouter getRouting() {
            return (AuthRouter) this.routingProvider.get();
        }

        // Supplies the store factory of the parent component.
        private static final class ResourceProvider implements B7.a_2 {
            private final AppComponent appComponent;

            @Override
            public a1.g_2 get() {
                return (a1.g_2) k7.e_2.d(this.appComponent.getStoreFactory());
            }

            ResourceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }
        }

        // Supplies the biometrics support of the parent component.
        private static final class ComponentGetterProvider implements B7.a_2 {
            private final AppComponent appComponent;

            @Override
            public BiometricsSupport get() {
                return (BiometricsSupport) k7.e_2.d(this.appComponent.getBiometricsSupport());
            }

            ComponentGetterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }
        }

        /**
         * Each provider is built from ones assigned above it. Moving a line above its inputs
         * passes a still-null field into a factory.
         */
        private void initialize(AppComponent appComponent, RibHost ribHost) {
            this.ribHostProvider = k7.d_2.a(ribHost);
            // Wraps this component itself. The dialog, OTP, phone and intro modules receive the
            // whole component, not single dependencies.
            this.selfProvider = k7.d_2.a(this);
            this.dialogProvider = DialogProvider.create(selfProvider);
            this.otpProvider = OtpModule.create(selfProvider);
            this.authPhoneProvider = AuthPhoneModule.create(selfProvider);
            this.introProvider = IntroModule.create(selfProvider);
            // Needs the rib host and the four module providers, so it must follow them.
            this.flowProvider = k7.b_2.c(AuthFlowModule.provideFlow(ribHostProvider, dialogProvider, otpProvider, authPhoneProvider, introProvider));
            // The biometrics support is read from the parent each time this supplier's get runs.
            this.biometricsSupplier = new ComponentGetterProvider(appComponent);
            this.biometricsProvider = k7.b_2.c(SingleProviderFactory.create(biometricsSupplier));
            this.storeFactorySupplier = new ResourceProvider(appComponent);
            // The store needs the biometrics provider and the store-factory supplier, so both are
            // assigned first.
            this.storeProvider = k7.b_2.c(StoreFactoryModule.provideStore(ribHostProvider, biometricsProvider, storeFactorySupplier));
            // Depends on flowProvider and storeProvider, so it must come after both.
            this.baseComponentProvider = k7.b_2.c(AuthRoutingModule.provideRouting(ribHostProvider, flowProvider, storeProvider));
            this.storeFactoryProvider = k7.b_2.c(StoreModule.provideStoreFactory());
            // The last step, because it needs flow, store factory and store providers assigned
            // above.
            this.routingProvider = k7.b_2.c(AuthComponentModule.provideAuthComponent(ribHostProvider, flowProvider, storeFactoryProvider, storeProvider));
        }

        private ComponentImpl(AppComponent appComponent, RibHost ribHost) {
            // componentImpl is set before initialize runs, and the appComponent field is set
            // before any getter can be called.
            this.componentImpl = this;
            this.appComponent = appComponent;
            initialize(appComponent, ribHost);
        }

        /**
         * Declared here but assigned in initialize, between the biometrics supplier and the store.
         */
        private B7.a_2 biometricsProvider;

        @Override
        public Preferences getPreferences() {
            return (Preferences) k7.e_2.d(this.appComponent.getPreferences());
        }

        @Override
        public Navigator getNavigator() {
            return (Navigator) k7.e_2.d(this.appComponent.getNavigator());
        }

        @Override
        public TaxCashbackSupport getBralaRoSupport() {
            return (TaxCashbackSupport) k7.e_2.d(this.appComponent.getBralaRoSupport());
        }

        @Override
        public EmptyValue getEmptyValue() {
            return (EmptyValue) k7.e_2.d(this.appComponent.getEmptyValue());
        }

        @Override
        public BiometricsSupport getBiometricsSupport() {
            return (BiometricsSupport) k7.e_2.d(this.appComponent.getBiometricsSupport());
        }

        @Override
        public a1.g_2 getStoreFactory() {
            return (a1.g_2) k7.e_2.d(this.appComponent.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return (DispatcherProvider) k7.e_2.d(this.appComponent.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return (MessageBannerManager) k7.e_2.d(this.appComponent.getMessageBannerManager());
        }

        @Override
        public AuthCredentialsSupport getAuthCredentialsSupport() {
            return (AuthCredentialsSupport) k7.e_2.d(this.appComponent.getAuthCredentialsSupport());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return (AnalyticsManager) k7.e_2.d(this.appComponent.getAnalyticsManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return (ResourceManager) k7.e_2.d(this.appComponent.getResourceManager());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return (ActivityLauncher) k7.e_2.d(this.appComponent.getActivityLauncher());
        }

        /**
         * A one-element set holding the object from baseComponentProvider. Collections.singleton
         * is immutable, so adding to it throws UnsupportedOperationException.
         */
        @Override
        public Set getServices() {
            return Collections.singleton((BaseComponent) this.baseComponentProvider.get());
        }

        @Override
        public NewsDao getNewsDao() {
            return (NewsDao) k7.e_2.d(this.appComponent.getNewsDao());
        }

        @Override
        public CardReorderSupport getCardReorderSupport() {
            return (CardReorderSupport) k7.e_2.d(this.appComponent.getCardReorderSupport());
        }

        @Override
        public PhoneNumberSourceSupport getPhoneNumberSourceSupport() {
            return (PhoneNumberSourceSupport) k7.e_2.d(this.appComponent.getPhoneNumberSourceSupport());
        }

        @Override
        public Clock2 getClock2() {
            return (Clock2) k7.e_2.d(this.appComponent.getClock2());
        }

        @Override
        public SendOtpSourceSupport getSendOtpSourceSupport() {
            return (SendOtpSourceSupport) k7.e_2.d(this.appComponent.getSendOtpSourceSupport());
        }

        @Override
        public Lifecycle getLifecycle() {
            return (Lifecycle) k7.e_2.d(this.appComponent.getLifecycle());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return (LogoutSupport) k7.e_2.d(this.appComponent.getLogoutSupport());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return (AuthRestClient) k7.e_2.d(this.appComponent.getAuthRestClient());
        }

        private final AppComponent appComponent;
        private B7.a_2 ribHostProvider;
        private B7.a_2 otpProvider;
        private B7.a_2 authPhoneProvider;
        private B7.a_2 dialogProvider;


        private final ComponentImpl componentImpl;
    }

    /**
     * The arguments arrive as (ribHost, appComponent), but the constructor takes (appComponent,
     * ribHost).
     */
    private static final class FactoryImpl implements AuthComponent.Builder {
        @Override
        public AuthComponent build(RibHost ribHost, AppComponent appComponent) {
            // Both arguments go through k7.e_2.b before any provider is wired.
            k7.e_2.b(ribHost);
            k7.e_2.b(appComponent);
            return new ComponentImpl(appComponent, ribHost);
        }
    }

    /**
     * Returns a new builder on every call. The builders share no state.
     */
    public static AuthComponent.Builder create() {
        return new FactoryImpl();
    }
}
