/*
 * Builds the object graph for the loyalty card phone change screen. The factory checks its three
 * inputs and makes a ComponentImpl, whose constructor wires lazily cached providers. The router,
 * node and host are created on first request and share one router and one store, because each
 * provider caches its first result. The component also re-exposes the deps' members, each through
 * a null check, and passes itself as deps to the phone input and code screen builders.
 */
package app.phonenumber;

import analytics3.AnalyticsManager;
import api.NorviTecRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.lifecycle.store.InstanceKeeperStores;
import app.otp2.OtpComponentBuilder;
import banner.MessageBannerManager;
import changephone2.CardNumberPayload;
import changephone2.ChangePhoneComponent;
import changephone2.ChangePhoneHost;
import changephone2.ChangePhoneNode;
import changephone2.ChangePhoneRouter;
import changephonenumber.ChangePhoneNumberExecutor;
import changephonenumber.ChangePhoneNumberFeature;
import changephonenumber.StoreComponent;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.List;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import loyalty.phone.PhoneInputBuilder;
import phonenumber.ChangePhoneNumberDeps;
import rib.RibHost;
import smsretriever.Clock2;
import support.SendOtpSourceSupport;

/**
 * The graph of {@link ChangePhoneNumberComponent} (the loyalty card phone change), in the form
 * Dagger generates: each create makes one ComponentImpl over the {@link RibHost}, the opener's
 * {@link ChangePhoneNumberDeps} and the card. The store (kept in the host's instance keeper), the
 * connector, the router, the node and the plugin are one per component; the component itself is
 * the deps of the phone input and the code screen, the input's members given from the deps'
 * members of their types.
 */
public final class DaggerChangePhoneNumberComponent {
    private DaggerChangePhoneNumberComponent() {
    }

    public static ChangePhoneNumberComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements ChangePhoneNumberComponent.Factory {
        @Override
        public ChangePhoneNumberComponent create(RibHost buildContext, ChangePhoneNumberDeps deps,
                CardNumberPayload payload) {
            // Any null input fails here with a NullPointerException before a component exists,
            // rather than at the first provider call that would use it.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            return new ComponentImpl(buildContext, deps, payload);
        }
    }

    private static final class ComponentImpl implements ChangePhoneNumberComponent {
        private final RibHost buildContext;

        private final ChangePhoneNumberDeps deps;

        private final CardNumberPayload payload;

        /**
         * Alias for this, needed inside the anonymous Provider classes below, where this would
         * mean the Provider rather than the component.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<StoreComponent> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ChangePhoneRouter> routerProvider;

        private Provider<ChangePhoneNode> nodeProvider;

        private Provider<ChangePhoneHost> hostProvider;

        private ComponentImpl(RibHost buildContextParam, ChangePhoneNumberDeps depsParam,
                CardNumberPayload payloadParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.payload = payloadParam;
            initialize();
        }

        /**
         * Assignment order is free: each provider reads the other provider fields only inside
         * get(), and all of them are set before the constructor returns, so no get() can see a
         * null field. DoubleCheck.provider keeps the first value, so every later get() returns
         * that same instance.
         */
        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new Provider<StoreComponent>() {
                @Override
                public StoreComponent get() {
                    // Passes the host's instance keeper, the ChangePhoneNumberFeature Kotlin class
                    // as key, and a lambda that makes a feature from a new executor and the deps'
                    // store factory. DoubleCheck then keeps whatever getOrCreate returns.
                    return InstanceKeeperStores.INSTANCE.getOrCreate(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(ChangePhoneNumberFeature.class),
                            () -> new ChangePhoneNumberFeature(new ChangePhoneNumberExecutor(), getStorage2()));
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Each component gets its own CacheHolder, made with a null argument, and the
                    // cache hands that one instance to the node.
                    return new CacheHolder(null);
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<ChangePhoneRouter>() {
                @Override
                public ChangePhoneRouter get() {
                    // Both child builders get this component as their deps, so the phone input and
                    // the code screen resolve their dependencies through the delegating getters
                    // below. The payload gives the router the card.
                    return new ChangePhoneRouter(buildContext, new PhoneInputBuilder(componentImpl),
                            new OtpComponentBuilder(componentImpl), payload);
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<ChangePhoneNode>() {
                @Override
                public ChangePhoneNode get() {
                    // Because of the caching, the node and the host built below receive the very
                    // same router and store objects.
                    return new ChangePhoneNode(buildContext, routerProvider.get(), connectorProvider.get(),
                            storeProvider.get());
                }
            });
            this.hostProvider = DoubleCheck.provider(new Provider<ChangePhoneHost>() {
                @Override
                public ChangePhoneHost get() {
                    return new ChangePhoneHost(buildContext, routerProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public ChangePhoneComponent getChangePhoneComponent() {
            // Each call returns the one cached node, which the first call builds along with the
            // router, connector and store.
            return nodeProvider.get();
        }

        @Override
        public List<PluginComponent> getSubscriptions() {
            // Each call makes a fresh single-element list, but it always holds the same cached
            // host.
            return Collections.singletonList(hostProvider.get());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            // The public getters in this block hand out the same deps objects as the deps-named
            // getters below. For example, getAnalyticsManager goes to getNotifications2, which
            // reads deps.getNotifications2(), so both names share one null check.
            return getNotifications2();
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return getAnalytics();
        }

        @Override
        public NorviTecRestClient getNorviTecRestClient() {
            return getSettings();
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return getNetwork();
        }

        @Override
        public StoreFactory getStoreFactory() {
            return getStorage2();
        }

        @Override
        public StoreFactory getStorage2() {
            // Nothing here is cached: each call asks deps again and throws a NullPointerException
            // if deps returns null.
            return Preconditions.checkNotNullFromComponent(deps.getStorage2());
        }

        @Override
        public DispatcherProvider getAnalytics() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalytics());
        }

        @Override
        public AnalyticsManager getNotifications2() {
            return Preconditions.checkNotNullFromComponent(deps.getNotifications2());
        }

        @Override
        public MessageBannerManager getNetwork() {
            return Preconditions.checkNotNullFromComponent(deps.getNetwork());
        }

        @Override
        public ResourceManager getImageLoader() {
            return Preconditions.checkNotNullFromComponent(deps.getImageLoader());
        }

        @Override
        public Clock2 getMetrics() {
            return Preconditions.checkNotNullFromComponent(deps.getMetrics());
        }

        @Override
        public SendOtpSourceSupport getNotifications() {
            return Preconditions.checkNotNullFromComponent(deps.getNotifications());
        }

        @Override
        public NorviTecRestClient getSettings() {
            return Preconditions.checkNotNullFromComponent(deps.getSettings());
        }
    }
}
