package app.auth.phone;

import a1.g_2;

import analytics3.AnalyticsManager;
import app.authphone.AuthPhoneInput;
import app.authphone.AuthPhoneModule;
import app.authphone.ExportTarget;
import app.authphone.HistoryModel;
import app.bankcard.BankCardFactoryModule;
import app.bankcard.BankCardModule;
import app.component2.BaseComponent;
import dispatchers.DispatcherProvider;
import app.history.HistoryPresenterProvider;
import app.locale.LocaleProvider;
import app.phoneinput.PhoneInputModule;
import app.prefs.Preferences;
import core.resources.ResourceManager;
import rib.RibHost;
import app.support.LogoutSupport;
import app.di2.Navigator;
import app.support.PhoneNumberSourceSupport;
import app.webpage.WebPageProvider;

import database.Database;

import java.util.Collections;
import java.util.Set;

/**
 * Each factory() call returns a new factory. Each build() creates a separate ComponentImpl with
 * its own providers.
 */
public abstract class DaggerAppComponent {
    public static AuthPhoneComponent.Factory factory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements AuthPhoneComponent.Factory {
        @Override
        public AuthPhoneComponent build(RibHost ribHost, AppDependencies appDependencies) {
            k7.e_2.b(ribHost);
            k7.e_2.b(appDependencies);
            return new ComponentImpl(appDependencies, ribHost);
        }
    }

    private static final class ComponentImpl implements AuthPhoneComponent {
        /**
         * This field initializer runs before the constructor body, so initialize() can already
         * wrap this.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * The provider fields are raw B7.a_2, so get() returns Object. That is why getRouter and
         * getPlugins cast.
         */
        private B7.a_2 ribHost;

        private B7.a_2 componentProvider;

        private B7.a_2 historyPresenterProvider;

        private B7.a_2 localeProvider;

        private B7.a_2 webPageProvider;

        private B7.a_2 analyticsProvider;

        private B7.a_2 historyModelProvider;

        private B7.a_2 networkProvider;

        private B7.a_2 clockProvider;

        private B7.a_2 contextProvider;

        private B7.a_2 phoneInputProvider;

        private B7.a_2 bankCardFactoryProvider;

        private B7.a_2 bankCardProvider;

        private B7.a_2 authPhoneInputProvider;

        private B7.a_2 exportTargetProvider;

        private final AppDependencies appDependencies;

        /**
         * Keep the order: each provider must be assigned before a later create() takes it, or that
         * call receives null. historyModelProvider and bankCardProvider both feed
         * exportTargetProvider and authPhoneInputProvider. phoneInputProvider and the context
         * provider feed bankCardProvider.
         */
        private void initialize(final AppDependencies appDependencies, RibHost ribHostParam) {
            this.ribHost = k7.d_2.a(ribHostParam);
            this.componentProvider = k7.d_2.a(this.componentImpl);
            this.historyPresenterProvider = HistoryPresenterProvider.create(componentProvider);
            this.localeProvider = LocaleProvider.create(this.componentProvider);
            // AnalyticsProvider yields the ResourceManager from getStorage(), and that is what
            // HistoryModel receives.
            this.analyticsProvider = new AnalyticsProvider(appDependencies);
            this.webPageProvider = WebPageProvider.create(componentProvider);
            this.historyModelProvider = k7.b_2.c(HistoryModel.create(ribHost, historyPresenterProvider, localeProvider, analyticsProvider, webPageProvider));
            this.networkProvider = new NetworkProvider(appDependencies);
            this.clockProvider = new ClockProvider(appDependencies);
            this.phoneInputProvider = k7.b_2.c(PhoneInputModule.create(networkProvider, clockProvider));
            // The local variable goes to BankCardModule, and the field keeps the same instance.
            ContextProvider context = new ContextProvider(appDependencies);
            this.contextProvider = context;
            this.bankCardProvider = k7.b_2.c(BankCardModule.create(ribHost, phoneInputProvider, context));
            this.exportTargetProvider = k7.b_2.c(ExportTarget.create(ribHost, historyModelProvider, bankCardProvider));
            // This provider has no inputs, so it only has to come before authPhoneInputProvider.
            this.bankCardFactoryProvider = k7.b_2.c(BankCardFactoryModule.create());
            this.authPhoneInputProvider = k7.b_2.c(AuthPhoneModule.create(ribHost, historyModelProvider, bankCardFactoryProvider, bankCardProvider));
        }

        private ComponentImpl(AppDependencies appDependencies, RibHost ribHostParam) {
            // Stored before initialize() so the getters below can read it. The nested providers
            // keep their own reference.
            this.appDependencies = appDependencies;
            initialize(appDependencies, ribHostParam);
        }

        /**
         * These pass-through getters query appDependencies on every call and run the result
         * through k7.e_2.d. Nothing is cached here.
         */
        @Override
        public Preferences getPreferences() {
            return k7.e_2.d(appDependencies.getPreferences());
        }

        @Override
        public Navigator getNavigator() {
            return k7.e_2.d(appDependencies.getNavigator());
        }

        @Override
        public AuthPhoneInput getRouter() {
            return (AuthPhoneInput) authPhoneInputProvider.get();
        }

        @Override
        public g_2 getContext() {
            return k7.e_2.d(appDependencies.getContext());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return k7.e_2.d(appDependencies.getAnalytics());
        }

        @Override
        public AnalyticsManager getNetwork() {
            return k7.e_2.d(appDependencies.getNetwork());
        }

        @Override
        public ResourceManager getStorage() {
            return k7.e_2.d(appDependencies.getStorage());
        }

        @Override
        public Database getDatabase() {
            return k7.e_2.d(appDependencies.getDatabase());
        }

        @Override
        public Set<BaseComponent> getPlugins() {
            // Each call returns a new immutable one-element set holding exportTargetProvider's
            // value cast to BaseComponent.
            return Collections.singleton((BaseComponent) exportTargetProvider.get());
        }

        @Override
        public PhoneNumberSourceSupport getClock() {
            return k7.e_2.d(appDependencies.getClock());
        }

        @Override
        public LogoutSupport getLogger() {
            return k7.e_2.d(appDependencies.getLogger());
        }

        /**
         * These adapters call appDependencies on every get(), so they reflect whatever it returns
         * at that moment.
         */
        private static final class AnalyticsProvider implements B7.a_2<ResourceManager> {
            private final AppDependencies appDependencies;

            AnalyticsProvider(AppDependencies appDependenciesParam) {
                this.appDependencies = appDependenciesParam;
            }

            @Override
            public ResourceManager get() {
                return k7.e_2.d(appDependencies.getStorage());
            }
        }

        private static final class ClockProvider implements B7.a_2<PhoneNumberSourceSupport> {
            private final AppDependencies appDependencies;

            ClockProvider(AppDependencies appDependenciesParam) {
                this.appDependencies = appDependenciesParam;
            }

            @Override
            public PhoneNumberSourceSupport get() {
                return k7.e_2.d(appDependencies.getClock());
            }
        }

        private static final class ContextProvider implements B7.a_2<g_2> {
            private final AppDependencies appDependencies;

            ContextProvider(AppDependencies appDependenciesParam) {
                this.appDependencies = appDependenciesParam;
            }

            @Override
            public g_2 get() {
                return k7.e_2.d(appDependencies.getContext());
            }
        }

        private static final class NetworkProvider implements B7.a_2<AnalyticsManager> {
            private final AppDependencies appDependencies;

            NetworkProvider(AppDependencies appDependenciesParam) {
                this.appDependencies = appDependenciesParam;
            }

            @Override
            public AnalyticsManager get() {
                return k7.e_2.d(appDependencies.getNetwork());
            }
        }
    }
}
