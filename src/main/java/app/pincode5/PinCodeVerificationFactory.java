/*
 * Builds the pin code verification graph. The builder checks the host and deps, then ComponentImpl
 * wires cached providers for the store, router, connector and node. The store is made from a
 * verification actor built from the deps' dispatchers, banner manager, login support and
 * resources. The node and the router node share one router and one store, and the component's
 * remaining getters pass the deps' members through with a null check.
 */
package app.pincode5;

import api.AuthRestClient;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.logout.LogoutDependencies;
import app.loyalty.detail.LoyaltyRootBuilder;
import app.pincode.PinCodeComponent;
import app.pincode.PinCodeNode;
import app.pincode.PinCodeRouter;
import app.pincode.PinCodeRouterNode;
import app.pincode2.PinCodeVerificationActor;
import app.pincode2.PinCodeVerificationFeature;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import loyalty.store.LoyaltyStoreComponentFactory;
import rib.RibHost;
import support.LoginSupport;
import support.LogoutSupport;

/**
 * The pin code graph of {@link PinCodeVerificationComponent}, written in the form Dagger
 * generates: {@link #get()} hands out the builder, and each build makes one ComponentImpl over the
 * {@link RibHost} and the opener's {@link PinCodeVerificationDeps}. The store is kept in the host's
 * instance keeper; the router, the connector and the node are one per component, and the plugin
 * set holds the router node that routes the store's effects. The component passes the logout
 * dialog's dependencies on from its deps, so the pin code router's logout builder takes the
 * component itself.
 */
public final class PinCodeVerificationFactory {
    private PinCodeVerificationFactory() {
    }

    public static PinCodeVerificationComponent.Builder get() {
        return new Builder();
    }

    private static final class Builder implements PinCodeVerificationComponent.Builder {
        @Override
        public PinCodeVerificationComponent build(RibHost buildContext, PinCodeVerificationDeps deps) {
            // Null inputs fail here with a NullPointerException instead of inside a later
            // provider.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(buildContext, deps);
        }
    }

    private static final class ComponentImpl implements PinCodeVerificationComponent {
        private final RibHost buildContext;

        private final PinCodeVerificationDeps deps;

        /**
         * Lets the anonymous providers pass the component itself, since this inside them is the
         * Provider.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<PinCodeVerificationFeature> storeProvider;

        private Provider<PinCodeRouter> routerProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<PinCodeNode> nodeProvider;

        private ComponentImpl(RibHost buildContextParam, PinCodeVerificationDeps depsParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            initialize();
        }

        /**
         * Makes a new actor per call. It is called only from the store provider, whose caching
         * makes that once per component. Its four inputs are read through this component's
         * getters, so a null from deps fails here when the store is first built.
         */
        private PinCodeVerificationActor pinCodeVerificationActor() {
            return new PinCodeVerificationActor(getDispatcherProvider(), getMessageBannerManager(),
                    provideLoginSupport(), provideHttpClient());
        }

        private void initialize() {
            this.storeProvider = DoubleCheck.provider(new Provider<PinCodeVerificationFeature>() {
                @Override
                public PinCodeVerificationFeature get() {
                    // The host, the actor and the deps' store factory go to
                    // LoyaltyStoreComponentFactory, which returns the store. DoubleCheck keeps
                    // that first result for both the node and the router node.
                    return LoyaltyStoreComponentFactory.INSTANCE.create(buildContext,
                            pinCodeVerificationActor(), getStoreFactory());
                }
            });
            this.routerProvider = DoubleCheck.provider(new Provider<PinCodeRouter>() {
                @Override
                public PinCodeRouter get() {
                    // The cast to an interface compiles only because ComponentImpl, a final class,
                    // implements LogoutDependencies.
                    return new PinCodeRouter(buildContext, new LoyaltyRootBuilder((LogoutDependencies) componentImpl));
                }
            });
            this.cacheHolderProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    return new CacheHolder(null);
                }
            });
            // Provider fields are read only inside get(), so the initialization order does not
            // matter; all of them are set before the constructor returns.
            this.nodeProvider = DoubleCheck.provider(new Provider<PinCodeNode>() {
                @Override
                public PinCodeNode get() {
                    return new PinCodeNode(buildContext, routerProvider.get(), cacheHolderProvider.get(),
                            storeProvider.get());
                }
            });
        }

        @Override
        public PinCodeComponent router() {
            // Returns the same cached node on every call; the first call also builds the router,
            // connector and store.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getPinCodes() {
            // Unlike the node, the router node is not cached: each call builds a new
            // PinCodeRouterNode, though every one of them gets the same cached router and store.
            return Collections.<PluginComponent>singleton(
                    new PinCodeRouterNode(buildContext, routerProvider.get(), storeProvider.get()));
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Each getter asks deps anew on every call and throws a NullPointerException when deps
            // returns null, so a missing dependency surfaces where it is first used.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getAuthRestClient());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLogoutSupport());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public LoginSupport provideLoginSupport() {
            return Preconditions.checkNotNullFromComponent(deps.provideLoginSupport());
        }

        @Override
        public ResourceManager provideHttpClient() {
            return Preconditions.checkNotNullFromComponent(deps.provideHttpClient());
        }
    }
}
