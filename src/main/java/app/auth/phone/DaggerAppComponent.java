/*
 * Builds the dependency graph for the phone-input screen. factory() returns a factory whose build
 * null-checks both arguments and creates a ComponentImpl. The constructor stores the host's
 * AppDependencies and then calls initialize, which creates each provider only after the providers
 * it takes as inputs. Providers wrapped in DoubleCheck create their object on the first get and
 * return that same object afterwards. The others fetch or build again on each get. getRouter and
 * getPlugins pull from this graph, while the remaining getters forward straight to
 * AppDependencies.
 */
package app.auth.phone;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import analytics3.AnalyticsManager;
import app.authphone.AuthPhoneInput;
import app.authphone.AuthPhoneModule;
import app.authphone.ExportTarget;
import app.authphone.HistoryModel;
import app.bankcard.BankCardFactoryModule;
import app.bankcard.BankCardModule;
import app.base.BaseComponent;
import dispatchers.DispatcherProvider;
import app.history.HistoryPresenterProvider;
import app.locale.LocaleProvider;
import app.phoneinput.PhoneInputModule;
import prefs.Preferences;
import core.resources.ResourceManager;
import rib.RibHost;
import support.LogoutSupport;
import support.Navigator;
import support.PhoneNumberSourceSupport;
import app.webpage.WebPageProvider;

import app.launch.ActivityLauncher;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Collections;
import java.util.Set;

public abstract class DaggerAppComponent {
    /**
     * Each call returns a new factory, and every build on it creates a separate ComponentImpl with
     * its own cached objects.
     */
    public static AuthPhoneInputComponent.Factory factory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements AuthPhoneInputComponent.Factory {
        @Override
        public AuthPhoneInputComponent build(RibHost ribHost, AppDependencies appDependencies) {
            // A null host or dependency set fails here with NullPointerException rather than later
            // inside a provider's get.
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(appDependencies);
            // The constructor takes the two arguments in the reverse order from build.
            return new ComponentImpl(appDependencies, ribHost);
        }
    }

    private static final class ComponentImpl implements AuthPhoneInputComponent {
        /**
         * Lets initialize hand this component to providers as one of their own inputs. Field
         * initializers run before the constructor body, so it is already set when initialize reads
         * it.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * The provider fields are raw Provider, so get() returns Object. That is why getRouter and
         * getPlugins cast.
         */
        private Provider ribHost;

        /**
         * Supplies this same component instance; the history presenter, locale and web page
         * providers are all created from it.
         */
        private Provider componentProvider;

        private Provider historyPresenterProvider;

        private Provider localeProvider;

        private Provider webPageProvider;

        private Provider analyticsProvider;

        private Provider historyModelProvider;

        private Provider networkProvider;

        private Provider clockProvider;

        private Provider contextProvider;

        private Provider phoneInputProvider;

        private Provider bankCardFactoryProvider;

        private Provider bankCardProvider;

        private Provider authPhoneInputProvider;

        private Provider exportTargetProvider;

        private final AppDependencies appDependencies;

        private void initialize(final AppDependencies appDependencies, RibHost ribHostParam) {
            // Wraps the host so provider factories can take it as an input; its get returns the
            // same object every time.
            this.ribHost = InstanceFactory.create(ribHostParam);
            this.componentProvider = InstanceFactory.create(this.componentImpl);
            this.historyPresenterProvider = HistoryPresenterProvider.create(componentProvider);
            this.localeProvider = LocaleProvider.create(this.componentProvider);
            // Becomes HistoryModel's fourth input; its get reads appDependencies.getStorage on
            // each call.
            this.analyticsProvider = new AnalyticsProvider(appDependencies);
            this.webPageProvider = WebPageProvider.create(componentProvider);
            // Cached per component. ExportTarget and AuthPhoneModule both receive this one
            // provider, so they share the same HistoryModel result. All five inputs must already
            // be assigned above.
            this.historyModelProvider = DoubleCheck.provider(HistoryModel.create(ribHost, historyPresenterProvider, localeProvider, analyticsProvider, webPageProvider));
            this.networkProvider = new NetworkProvider(appDependencies);
            this.clockProvider = new ClockProvider(appDependencies);
            // Needs networkProvider and clockProvider, so it must stay after them. BankCardModule
            // then takes this cached provider.
            this.phoneInputProvider = DoubleCheck.provider(PhoneInputModule.create(networkProvider, clockProvider));
            // Kept in a local so the same provider object goes both into the field and into
            // BankCardModule below.
            ContextProvider context = new ContextProvider(appDependencies);
            this.contextProvider = context;
            // Shared by ExportTarget and AuthPhoneModule, which both get this one cached provider.
            this.bankCardProvider = DoubleCheck.provider(BankCardModule.create(ribHost, phoneInputProvider, context));
            this.exportTargetProvider = DoubleCheck.provider(ExportTarget.create(ribHost, historyModelProvider, bankCardProvider));
            // BankCardFactoryModule takes no inputs, but it must be assigned before
            // authPhoneInputProvider reads it on the next line.
            this.bankCardFactoryProvider = DoubleCheck.provider(BankCardFactoryModule.create());
            // Last step, because it depends on the host, the history model, the bank card factory
            // and the bank card providers.
            this.authPhoneInputProvider = DoubleCheck.provider(AuthPhoneModule.create(ribHost, historyModelProvider, bankCardFactoryProvider, bankCardProvider));
        }

        private ComponentImpl(AppDependencies appDependencies, RibHost ribHostParam) {
            this.appDependencies = appDependencies;
            // appDependencies is assigned first: the getters read the field, while initialize
            // passes the parameter to the nested providers.
            initialize(appDependencies, ribHostParam);
        }

        /**
         * These pass-through getters query appDependencies on every call and run the result
         * through Preconditions.checkNotNullFromComponent. Nothing is cached here.
         */
        @Override
        public Preferences getPreferences() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getPreferences());
        }

        @Override
        public Navigator getNavigator() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getNavigator());
        }

        @Override
        public AuthPhoneInput getRouter() {
            // authPhoneInputProvider is DoubleCheck-wrapped, so repeated calls return the same
            // object. The first call also builds the history model and bank card objects if
            // nothing has built them yet.
            return (AuthPhoneInput) authPhoneInputProvider.get();
        }

        @Override
        public StoreFactory getContext() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getContext());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getAnalytics());
        }

        @Override
        public AnalyticsManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getNetwork());
        }

        @Override
        public ResourceManager getStorage() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getStorage());
        }

        @Override
        public ActivityLauncher getDatabase() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getDatabase());
        }

        @Override
        public Set<BaseComponent> getPlugins() {
            // Always a one-element set holding the cached ExportTarget result. Each call wraps
            // that same object in a new immutable set, and it shares HistoryModel and bank card
            // objects with getRouter.
            return Collections.singleton((BaseComponent) exportTargetProvider.get());
        }

        @Override
        public PhoneNumberSourceSupport getClock() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getClock());
        }

        @Override
        public LogoutSupport getLogger() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getLogger());
        }

        // The change-phone, language and web page screens' deps, under their own names.
        @Override
        public StoreFactory getStoreFactory() {
            // Goes through getContext, so the result is looked up again and null-checked on each
            // call.
            return getContext();
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return getLogger();
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return getNetwork();
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return getDatabase();
        }

        /**
         * Holds the dependency set and asks it again on every get, so nothing is cached; this one
         * returns getStorage's result.
         */
        private static final class AnalyticsProvider implements Provider<ResourceManager> {
            private final AppDependencies appDependencies;

            AnalyticsProvider(AppDependencies appDependenciesParam) {
                this.appDependencies = appDependenciesParam;
            }

            @Override
            public ResourceManager get() {
                return Preconditions.checkNotNullFromComponent(appDependencies.getStorage());
            }
        }

        /**
         * Reads getClock on every get; PhoneInputModule takes it as its second input.
         */
        private static final class ClockProvider implements Provider<PhoneNumberSourceSupport> {
            private final AppDependencies appDependencies;

            ClockProvider(AppDependencies appDependenciesParam) {
                this.appDependencies = appDependenciesParam;
            }

            @Override
            public PhoneNumberSourceSupport get() {
                return Preconditions.checkNotNullFromComponent(appDependencies.getClock());
            }
        }

        /**
         * Reads getContext on every get; BankCardModule takes it as its third input.
         */
        private static final class ContextProvider implements Provider<StoreFactory> {
            private final AppDependencies appDependencies;

            ContextProvider(AppDependencies appDependenciesParam) {
                this.appDependencies = appDependenciesParam;
            }

            @Override
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(appDependencies.getContext());
            }
        }

        /**
         * Reads getNetwork on every get; PhoneInputModule takes it as its first input.
         */
        private static final class NetworkProvider implements Provider<AnalyticsManager> {
            private final AppDependencies appDependencies;

            NetworkProvider(AppDependencies appDependenciesParam) {
                this.appDependencies = appDependenciesParam;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appDependencies.getNetwork());
            }
        }
    }
}
