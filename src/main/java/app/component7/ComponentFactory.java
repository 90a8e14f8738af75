/*
 * Builds the settings component from a RibHost, a CoreDependencies and a CardNumber through
 * builder().create, which rejects null arguments. The component creates its parts lazily on first
 * request and caches each in a DoubleCheck provider. Because of that caching, the node returned by
 * getRouter and the plugin inside getDependencies share one router and one store. Its remaining
 * accessors forward to CoreDependencies and fail with NullPointerException when a dependency
 * returns null.
 */
package app.component7;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import analytics3.AnalyticsManager;

import app.card4.NewsDao;

import app.cache.CacheHolder;
import app.lifecycle.store.InstanceKeeperStores;
import app.phoneotp.PhoneNumberBuilder;
import app.stack7.SettingsBuilder;
import app.weldevan.CardNumber;
import app.weldevan.NorviTecComponent;
import app.weldevan.NorviTecNode;
import app.weldevan.NorviTecRouter;
import app.weldevan.TordaRoComponent;

import banner.MessageBannerManager;

import changephone2.ChangePhoneBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import kotlin.jvm.JvmClassMappingKt;

import norvitec.NorviTecNodeFactory;
import norvitec.NorviTecRouterFactory;
import norvitec.TordaRoComponentFactory;

import smsretriever.Clock2;

import core.resources.ResourceManager;

import dispatchers.DispatcherProvider;

import rib.RibHost;

import api.NorviTecRestClient;

import support.BalanceVisibilitySupport;
import support.CardReorderSupport;
import support.SendOtpSourceSupport;

import zalverix.ExportTarget;
import zalverix.NorviTecSettingsExecutor;
import zalverix.NorviTecSettingsStore;

/**
 * Entry point for NorviTecSettingsComponent. Each create() call wires a new component around the
 * given host, dependencies and card number, in the form Dagger generates: the store (kept in the
 * host's instance keeper), the connector, the router, the node and the plugin are one per
 * component, the router, node and plugin made by their factories; the component itself is the
 * deps of the phone change, the card status code screen and the settings menu that the router
 * opens.
 */
public abstract class ComponentFactory {
    /**
     * Returns a Factory to create an instance of {@link NorviTecSettingsComponent}
     */
    public static NorviTecSettingsComponent.Factory builder() {
        // Each call returns a new builder; the builder has no fields, so it can be reused.
        return new ComponentBuilderImpl();
    }

    private static final class ComponentBuilderImpl implements NorviTecSettingsComponent.Factory {
        @Override
        public NorviTecSettingsComponent create(RibHost nodeLink, CoreDependencies deps,
                CardNumber cardNum) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a component is
            // never built around a missing host, dependency set or card number.
            dagger.internal.Preconditions.checkNotNull(nodeLink);
            dagger.internal.Preconditions.checkNotNull(deps);
            dagger.internal.Preconditions.checkNotNull(cardNum);
            // The constructor takes deps first, which is a different order from the parameters of
            // create.
            return new ComponentImpl(deps, nodeLink, cardNum);
        }
    }

    private static final class ComponentImpl implements NorviTecSettingsComponent {
        private final CoreDependencies coreDependencies;

        private final RibHost nodeLink;

        private final CardNumber cardNumber;

        /**
         * Initialized before the constructor body runs, so the anonymous providers can hand this
         * component to the builders they create.
         */
        private final ComponentImpl selfComponent = this;

        /**
         * Each provider is assigned once in initialize. The anonymous providers read one another
         * only inside get(), so the order of assignments there does not matter.
         */
        private Provider<ExportTarget> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<NorviTecRouter> routerProvider;

        private Provider<NorviTecNode> nodeProvider;

        private Provider<TordaRoComponent> pluginProvider;

        private ComponentImpl(
            CoreDependencies coreDeps,
            RibHost nodeLinkArg,
            CardNumber cNumberArg) {
            this.coreDependencies = coreDeps;
            this.nodeLink = nodeLinkArg;
            this.cardNumber = cNumberArg;

            // Must run in the constructor; otherwise every accessor that reaches a provider would
            // dereference a null field.
            initialize();
        }

        private void initialize() {
            // DoubleCheck keeps the first successful result, so later calls do not reach
            // InstanceKeeperStores again. The key is the Kotlin class of NorviTecSettingsStore.
            // The lambda builds the store from an executor bound to cardNumber and from the
            // StoreFactory returned by getStorage2.
            this.storeProvider = DoubleCheck.provider(new Provider<ExportTarget>() {
                @Override
                public ExportTarget get() {
                    return InstanceKeeperStores.INSTANCE.getOrCreate(nodeLink.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(NorviTecSettingsStore.class),
                            () -> new NorviTecSettingsStore(new NorviTecSettingsExecutor(cardNumber), getStorage2()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Constructed with a null argument; memoization means one CacheHolder is
                    // created and passed to the node.
                    return new CacheHolder(null);
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<NorviTecRouter>() {
                @Override
                public NorviTecRouter get() {
                    // Each of the three builders receives selfComponent, and cardNumber is passed
                    // straight to the router factory.
                    return NorviTecRouterFactory.create(nodeLink, new ChangePhoneBuilder(selfComponent),
                            new PhoneNumberBuilder(selfComponent), new SettingsBuilder(selfComponent), cardNumber);
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<NorviTecNode>() {
                @Override
                public NorviTecNode get() {
                    // The router, connector and store providers are memoized, so the node and the
                    // plugin receive the same router instance and the same store instance.
                    return NorviTecNodeFactory.create(nodeLink, routerProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
            this.pluginProvider = DoubleCheck.provider(new Provider<TordaRoComponent>() {
                @Override
                public TordaRoComponent get() {
                    return TordaRoComponentFactory.create(nodeLink, routerProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public NorviTecComponent getRouter() {
            // Returns the memoized node, so repeated calls yield the same instance.
            return nodeProvider.get();
        }

        @Override
        public Set<Object> getDependencies() {
            // Returns an immutable set holding exactly one element, the plugin.
            return Collections.<Object>singleton(pluginProvider.get());
        }

        @Override
        public BalanceVisibilitySupport router() {
            // checkNotNullFromComponent throws NullPointerException if CoreDependencies returns
            // null. Otherwise the value is returned without caching, so each call reaches
            // CoreDependencies again. Every accessor below follows the same rule.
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
            // The store lambda also calls this method, so a null StoreFactory first surfaces when
            // the store is built.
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
    }
}
