/*
 * Builds the change-phone-number sub-screen's component and hands out its node. The factory
 * rejects null arguments; ComponentImpl keeps the router, binds the host as a fixed-instance
 * provider, caches the connector and an MpdStore through SwitchingProvider ids, and feeds all
 * three providers to ScreenProvider for the node. The store-factory and logout getters pass the
 * router's values through and fail on null.
 */
package app.phone3;

import app.cache.CacheHolder;
import app.history3.PresenterView;
import app.history3.ScreenProvider;
import changephone3.LogoutExecutor;
import changephone3.MpdStore;
import changephone3.Scope;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import support.LogoutSupport;

/**
 * The graph of {@link PhoneChangeComponent} (the change-phone-number sub-screen), in the form
 * Dagger generates: the host and the parent's deps are bound instances; the connector and the
 * store are single per graph, the node is made on each request.
 */
public final class ComponentFactoryProvider {
    /**
     * Not instantiable; factory() is the only way in.
     */
    private ComponentFactoryProvider() {
    }

    public static PhoneChangeComponent.ComponentFactory factory() {
        return new Factory();
    }

    private static final class Factory implements PhoneChangeComponent.ComponentFactory {
        @Override
        public PhoneChangeComponent create(RibHost buildContext, Router changePhoneNumberDeps) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(changePhoneNumberDeps);
            // The constructor takes the router first; the host is kept only inside
            // buildContextProvider.
            return new ComponentImpl(changePhoneNumberDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements PhoneChangeComponent {
        private final Router router;

        /**
         * Handed to each SwitchingProvider so its get() can read the router.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> buildContextProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<Scope> scopeProvider;

        private Provider<PresenterView> nodeProvider;

        private ComponentImpl(Router routerParam, RibHost buildContextParam) {
            this.router = routerParam;
            initialize(routerParam, buildContextParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(Router routerParam, RibHost buildContextParam) {
            // InstanceFactory returns the same given host on every get().
            this.buildContextProvider = InstanceFactory.create(buildContextParam);
            // DoubleCheck builds on the first get and returns that object afterwards; ids 0 and 1
            // must match the cases in SwitchingProvider.get.
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.scopeProvider = DoubleCheck.provider(new SwitchingProvider<Scope>(componentImpl, 1));
            // Not wrapped in DoubleCheck, so each get() goes through ScreenProvider again while
            // reusing the cached connector and store; the raw cast lets it be stored as
            // Provider<PresenterView>.
            this.nodeProvider = (Provider) ScreenProvider.create(buildContextProvider, cacheHolderProvider, scopeProvider);
        }

        @Override
        public PresenterView getDependencies() {
            // Each call asks nodeProvider anew, unlike the cached providers.
            return nodeProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Not cached: each call asks the router again and throws NullPointerException on null.
            return Preconditions.checkNotNullFromComponent(router.getStoreFactory());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(router.getLogoutSupport());
        }

        private static final class SwitchingProvider<T> implements Provider<T> {
            private final ComponentImpl componentImpl;

            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0: // app.cache.CacheHolder
                        return (T) new CacheHolder(null);
                    case 1: // changephone3.MpdStore
                        // The store is built directly, with no instance keeper, so it lives only
                        // as long as this component's cache; it reads the router's logout support
                        // and store factory with the same null checks as the getters.
                        return (T) new MpdStore(
                                new LogoutExecutor(Preconditions.checkNotNullFromComponent(componentImpl.router.getLogoutSupport())),
                                Preconditions.checkNotNullFromComponent(componentImpl.router.getStoreFactory()));
                    default:
                        // Only ids 0 and 1 are set up in initialize, so any other id means a
                        // mismatch there.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
