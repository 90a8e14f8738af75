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

import api.NorviTecRestClient;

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
            dagger.internal.Preconditions.checkNotNull(nodeLink);
            dagger.internal.Preconditions.checkNotNull(deps);
            dagger.internal.Preconditions.checkNotNull(cardNum);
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
            this.nodeLinkProvider = dagger.internal.InstanceFactory.create(nodeLinkArg);
            this.selfProvider = dagger.internal.InstanceFactory.create(selfComponent);
            // The three routers below take this component itself as their source of dependencies.
            this.changeRouterProvider = ChangePhoneModule_ChangePhoneRouterFactory.create(selfProvider);
            this.otpRouterProvider = PhoneOtpModule_ProvideRouterFactory.create(selfProvider);
            this.stackProvider = StackModule_TordaRoFactory.create(selfProvider);
            this.cNumberProvider = dagger.internal.InstanceFactory.create(cNumberArg);
            // The settings router needs the host, all three routers and the card number, so it
            // comes after each of them.
            this.settingsRouterProvider = dagger.internal.DoubleCheck.provider(NorviTecSettingsRouter_Factory.create(nodeLinkProvider, changeRouterProvider, otpRouterProvider, stackProvider, cNumberProvider));
            this.storeFactoryProvider = dagger.internal.DoubleCheck.provider(StoreFactoryModule_ProvideLoyaltyStateStoreFactory.create());
            this.loyaltyStateProvider = dagger.internal.DoubleCheck.provider(NorviTecModule_ProvideLoyaltyStateFactory.create(cNumberProvider));
            this.configProvider = new ConfigProvider(coreDeps);
            // The store uses loyaltyStateProvider and configProvider, so both are assigned above
            // it.
            this.storeProvider = dagger.internal.DoubleCheck.provider(StoreModule_ProvidesLoyaltyStoreFactory.create(nodeLinkProvider, loyaltyStateProvider, configProvider));
            // Both bindings read settingsRouterProvider and storeProvider, so they come last.
            this.bindForNorviTecRouterFactoryProvider = dagger.internal.DoubleCheck.provider(NorviTecSettingsNodeFactory.create(nodeLinkProvider, settingsRouterProvider, storeFactoryProvider, storeProvider));
            this.bindForNorviTecFeatureFactoryProvider = dagger.internal.DoubleCheck.provider(NorviTecSettingsFeatureFactory.create(nodeLinkProvider, settingsRouterProvider, storeProvider));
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
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.router());
        }

        @Override
        public NewsDao getAuthStore() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getAuthStore());
        }

        @Override
        public Clock2 getMetrics() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getMetrics());
        }

        @Override
        public StoreFactory getStorage2() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getAnalytics());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getSettings());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getNetwork());
        }

        @Override
        public SendOtpSourceSupport getNotifications() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getNotifications());
        }

        @Override
        public CardReorderSupport getRepository() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getRepository());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getNotifications2());
        }

        @Override
        public ResourceManager getImageLoader() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getImageLoader());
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
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreDependencies.getStorage2());
            }
        }
    }
}
