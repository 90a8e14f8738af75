/*
 * Wires the logout screen's objects. The nested Factory checks its two inputs and builds a
 * ComponentImpl, whose initialize sets up three DoubleCheck-wrapped providers with ids 0 to 2;
 * each provider's first get runs the matching branch of SwitchingProvider.get. The node (id 2)
 * pulls the connector (id 1) and the store (id 0) when it is built, so getRouter drives the whole
 * chain. The other getters pass the dependencies' values straight through.
 */
package app.logout;

import api.AuthRestClient;
import app.cache.CacheHolder;
import app.component.LogoutActor;
import app.component.LogoutStore;
import app.component.ScreenContract;
import app.lifecycle.store.InstanceKeeperStores;
import app.loyalty.detail.CardDetailsContract;
import app.loyalty.detail.CardDetailsNode;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import rib.RibHost;
import support.LogoutSupport;

/**
 * The graph of {@link LogoutComponent}, written in the form Dagger generates:
 * factory().create(host, deps) makes one ComponentImpl; the store (kept in the host's instance
 * keeper), the connector and the node are single per component.
 */
public final class DaggerLogoutComponent {
    private DaggerLogoutComponent() {
    }

    public static LogoutComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements LogoutComponent.Factory {
        @Override
        public LogoutComponent create(RibHost buildContext, LogoutDependencies logoutDeps) {
            // A null host or null dependencies fails here, at creation, rather than on the first
            // lazy get.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(logoutDeps);
            return new ComponentImpl(logoutDeps, buildContext);
        }
    }

    private static final class ComponentImpl implements LogoutComponent {
        private final LogoutDependencies logoutDeps;

        private final RibHost buildContext;

        /**
         * Handed to each SwitchingProvider so that a branch can reach the other providers and the
         * getters.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ScreenContract> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<CardDetailsNode> nodeProvider;

        private ComponentImpl(LogoutDependencies logoutDepsParam, RibHost buildContextParam) {
            this.logoutDeps = logoutDepsParam;
            this.buildContext = buildContextParam;
            // Runs after both fields are set, since the branches that the providers run read
            // buildContext and logoutDeps.
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // SwitchingProvider reads the other providers only inside get, so all three only need
            // to be set before the first getRouter.
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<ScreenContract>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<CardDetailsNode>(componentImpl, 2));
        }

        @Override
        public CardDetailsContract getRouter() {
            // The first call builds the node, and with it the connector and the store; the node is
            // returned as its CardDetailsContract.
            return nodeProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Throws NullPointerException if the dependencies return null; nothing is cached, so
            // each call asks logoutDeps again.
            return Preconditions.checkNotNullFromComponent(logoutDeps.getStoreFactory());
        }

        @Override
        public AuthRestClient getAuthRestClient() {
            return Preconditions.checkNotNullFromComponent(logoutDeps.getAuthRestClient());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(logoutDeps.getDispatcherProvider());
        }

        @Override
        public LogoutSupport getLogoutSupport() {
            return Preconditions.checkNotNullFromComponent(logoutDeps.getLogoutSupport());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(logoutDeps.getMessageBannerManager());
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
                final ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        // The lambda that builds a LogoutStore over a new LogoutActor is given to
                        // getOrCreate with LogoutStore.class as the key, in the host's instance
                        // keeper.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(
                                c.buildContext.getInstanceKeeper(),
                                LogoutStore.class,
                                () -> new LogoutStore(
                                        new LogoutActor(
                                                c.getAuthRestClient(),
                                                c.getDispatcherProvider(),
                                                c.getLogoutSupport(),
                                                c.getMessageBannerManager()),
                                        c.getStoreFactory()));
                    case 1:
                        // Built with a null argument; DoubleCheck gives the node this same
                        // instance.
                        return (T) new CacheHolder(null);
                    case 2:
                        return (T) new CardDetailsNode(
                                c.buildContext,
                                c.connectorProvider.get(),
                                c.storeProvider.get());
                    default:
                        // Only ids 0 to 2 are used in initialize; any other id throws
                        // AssertionError.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
