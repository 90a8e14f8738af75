package app.component7;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import analytics3.AnalyticsManager;

import app.card4.NewsDao;

import app.weldevan.CardNumber;
import app.norvitec.NorviTecSettingsFeatureFactory;
import app.norvitec.NorviTecSettingsNode;
import app.norvitec.NorviTecSettingsNodeFactory;
import app.norvitec.NorviTecSettingsRouter_Factory;
import app.loyaltystate.NorviTecModule_ProvideLoyaltyStateFactory;
import app.phoneotp.PhoneOtpModule_ProvideRouterFactory;
import app.stack.StackModule_TordaRoFactory;
import app.store.factory.StoreFactoryModule_ProvideLoyaltyStateStoreFactory;
import app.store.factory.StoreModule_ProvidesLoyaltyStoreFactory;

import banner.MessageBannerManager;

import app.base.BaseComponent;

import changephone.ChangePhoneModule_ChangePhoneRouterFactory;

import smsretriever.Clock2;

import core.resources.ResourceManager;

import dispatchers.DispatcherProvider;

import rib.RibHost;

import network.NorviTecRestClient;

import support.BalanceVisibilitySupport;
import support.CardReorderSupport;
import support.SendOtpSourceSupport;

/**
 * Entry point for NorviTecSettingsComponent. Each create() call wires a new component around the
 * given host, dependencies and card number.
 */
public abstract class ComponentFactory {
    /**
     * Returns a Factory to create an instance of {@link NorviTecSettingsComponent}
     */
    public static NorviTecSettingsComponent.Factory builder() {
        return new ComponentBuilderImpl();
    }

    private static final class ComponentBuilderImpl implements NorviTecSettingsComponent.Factory {
        @Override
        public NorviTecSettingsComponent create(RibHost nodeLink, CoreDependencies deps,
                CardNumber cardNum) {
            k7.e_2.b(nodeLink);
            k7.e_2.b(deps);
            k7.e_2.b(cardNum);
            return new ComponentImpl(deps, nodeLink, cardNum);
        }
    }

    private static final class ComponentImpl implements NorviTecSettingsComponent {
        private final CoreDependencies coreDependencies;

        /**
         * Java runs field initializers before the constructor body, so selfComponent already
         * equals this when initialize() wraps it.
         */
        private final ComponentImpl selfComponent = this;

        private Provider nodeLinkProvider;

        private Provider selfProvider;

        private Provider changeRouterProvider;

        private Provider otpRouterProvider;

        private Provider stackProvider;

        private Provider cNumberProvider;

        private Provider settingsRouterProvider;

        private Provider storeFactoryProvider;

        private Provider loyaltyStateProvider;

        private Provider configProvider;

        private Provider storeProvider;

        private Provider bindForNorviTecFeatureFactoryProvider;

        private Provider bindForNorviTecRouterFactoryProvider;

        private ComponentImpl(
            CoreDependencies coreDeps,
            RibHost nodeLinkArg,
            CardNumber cNumberArg) {
            this.coreDependencies = coreDeps;

            initialize(coreDeps, nodeLinkArg, cNumberArg);
        }

        /**
         * Each factory create() receives the provider fields as they are at that moment. So every
         * provider must be assigned before the line that passes it on; moving a line earlier would
         * hand a null to its factory.
         */
        private void initialize(final CoreDependencies coreDeps, final RibHost nodeLinkArg,
                final CardNumber cNumberArg) {
            this.nodeLinkProvider = k7.d_2.a(nodeLinkArg);
            this.selfProvider = k7.d_2.a(selfComponent);
            // The three routers below take this component itself as their source of dependencies.
            this.changeRouterProvider = ChangePhoneModule_ChangePhoneRouterFactory.create(selfProvider);
            this.otpRouterProvider = PhoneOtpModule_ProvideRouterFactory.create(selfProvider);
            this.stackProvider = StackModule_TordaRoFactory.create(selfProvider);
            this.cNumberProvider = k7.d_2.a(cNumberArg);
            // The settings router needs the host, all three routers and the card number, so it
            // comes after each of them.
            this.settingsRouterProvider = k7.b_2.c(NorviTecSettingsRouter_Factory.create(nodeLinkProvider, changeRouterProvider, otpRouterProvider, stackProvider, cNumberProvider));
            this.storeFactoryProvider = k7.b_2.c(StoreFactoryModule_ProvideLoyaltyStateStoreFactory.create());
            this.loyaltyStateProvider = k7.b_2.c(NorviTecModule_ProvideLoyaltyStateFactory.create(cNumberProvider));
            this.configProvider = new ConfigProvider(coreDeps);
            // The store uses loyaltyStateProvider and configProvider, so both are assigned above
            // it.
            this.storeProvider = k7.b_2.c(StoreModule_ProvidesLoyaltyStoreFactory.create(nodeLinkProvider, loyaltyStateProvider, configProvider));
            // Both bindings read settingsRouterProvider and storeProvider, so they come last.
            this.bindForNorviTecRouterFactoryProvider = k7.b_2.c(NorviTecSettingsNodeFactory.create(nodeLinkProvider, settingsRouterProvider, storeFactoryProvider, storeProvider));
            this.bindForNorviTecFeatureFactoryProvider = k7.b_2.c(NorviTecSettingsFeatureFactory.create(nodeLinkProvider, settingsRouterProvider, storeProvider));
        }

        @Override
        public NorviTecSettingsNode getRouter() {
            return (NorviTecSettingsNode) bindForNorviTecRouterFactoryProvider.get();
        }

        @Override
        public Set getDependencies() {
            // Returns an immutable set holding exactly one element, the feature factory.
            return Collections.singleton((BaseComponent) bindForNorviTecFeatureFactoryProvider.get());
        }

        @Override
        public BalanceVisibilitySupport router() {
            // This and the overrides below forward to coreDependencies, passing each result
            // through k7.e_2.d.
            return k7.e_2.d(coreDependencies.router());
        }

        @Override
        public NewsDao getAuthStore() {
            return k7.e_2.d(coreDependencies.getAuthStore());
        }

        @Override
        public Clock2 getMetrics() {
            return k7.e_2.d(coreDependencies.getMetrics());
        }

        @Override
        public StoreFactory getStorage2() {
            return k7.e_2.d(coreDependencies.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return k7.e_2.d(coreDependencies.getAnalytics());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return k7.e_2.d(coreDependencies.getSettings());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return k7.e_2.d(coreDependencies.getNetwork());
        }

        @Override
        public SendOtpSourceSupport getNotifications() {
            return k7.e_2.d(coreDependencies.getNotifications());
        }

        @Override
        public CardReorderSupport getRepository() {
            return k7.e_2.d(coreDependencies.getRepository());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return k7.e_2.d(coreDependencies.getNotifications2());
        }

        @Override
        public ResourceManager getImageLoader() {
            return k7.e_2.d(coreDependencies.getImageLoader());
        }

        /**
         * Calls getStorage2() again on every get(). It gives the store the same StoreFactory
         * source that this component's getStorage2() returns.
         */
        private static final class ConfigProvider implements Provider {
            private final CoreDependencies coreDependencies;

            ConfigProvider(CoreDependencies coreDependencies) {
                this.coreDependencies = coreDependencies;
            }

            @Override
            public StoreFactory get() {
                return k7.e_2.d(coreDependencies.getStorage2());
            }
        }
    }
}
