/*
 * Builds the birthday input's graph for one host and payload. create() null-checks its three
 * arguments, then ComponentImpl wires four cached providers that run only when getRib() is first
 * called. That call builds the node, which pulls in the cache holder, the router and the store.
 * The store is made from the parent's store factory and a fresh actor. The router gets a web page
 * builder over this component, so the web page reads its store factory, launcher and analytics
 * through this component's forwarding getters.
 */
package app.welvaro.di;

import analytics3.AnalyticsManager;
import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.navigation2.ReportListener;
import app.navigation2.WelvaRoInputActor;
import app.navigation2.WelvaRoInputStore;
import app.webpage2.WebPageComponentBuilder;
import app.welvaro.WelvaRoInput;
import app.welvaro.WelvaRoInputNode;
import app.welvaro.WelvaRoInputPayload;
import app.welvaro.WelvaRoInputRouter;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The birthday input's graph, written out in the form Dagger generates: factory().create(host,
 * deps, payload) makes one ComponentImpl; its connector, store, router and node are scoped to it.
 * The web page it opens is built over this component as its WebPageDependencies.
 */
public final class DaggerWelvaRoInputComponents {
    private DaggerWelvaRoInputComponents() {
    }

    public static WelvaRoInputComponents.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements WelvaRoInputComponents.Factory {
        @Override
        public WelvaRoInputComponents create(RibHost componentContext, WelvaRoInputDeps deps,
                WelvaRoInputPayload payload) {
            // A null argument throws NullPointerException here, before any component exists.
            Preconditions.checkNotNull(componentContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            return new ComponentImpl(deps, componentContext, payload);
        }
    }

    private static final class ComponentImpl implements WelvaRoInputComponents {
        private final WelvaRoInputDeps welvaRoInputDeps;

        private final RibHost componentContext;

        private final WelvaRoInputPayload payload;

        /**
         * Set by a field initializer before the constructor body runs, so it is non-null when
         * initialize() passes it to the providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<ReportListener> storeProvider;

        private Provider<WelvaRoInputRouter> routerProvider;

        private Provider<WelvaRoInputNode> nodeProvider;

        private ComponentImpl(WelvaRoInputDeps welvaRoInputDepsParam, RibHost componentContextParam,
                WelvaRoInputPayload payloadParam) {
            this.welvaRoInputDeps = welvaRoInputDepsParam;
            this.componentContext = componentContextParam;
            this.payload = payloadParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // The order of these four lines does not matter, since each switching provider reads
            // the others only when its own get() runs.
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<ReportListener>(componentImpl, 1));
            this.routerProvider = DoubleCheck.provider(new SwitchingProvider<WelvaRoInputRouter>(componentImpl, 2));
            this.nodeProvider = DoubleCheck.provider(new SwitchingProvider<WelvaRoInputNode>(componentImpl, 3));
        }

        /**
         * Makes a new actor on every call; it is called only when the store is first built, which
         * DoubleCheck limits to once per component.
         */
        private WelvaRoInputActor welvaRoInputActor() {
            // Each parent dependency goes through checkNotNullFromComponent, so a null from the
            // parent throws NullPointerException while the store is being built.
            return new WelvaRoInputActor(
                    payload,
                    Preconditions.checkNotNullFromComponent(welvaRoInputDeps.getDispatcherProvider()),
                    Preconditions.checkNotNullFromComponent(welvaRoInputDeps.getNorviTecRestClient()),
                    Preconditions.checkNotNullFromComponent(welvaRoInputDeps.getMessageBannerManager()),
                    Preconditions.checkNotNullFromComponent(welvaRoInputDeps.getResourceManager()),
                    getAnalyticsManager());
        }

        @Override
        public WelvaRoInput getRib() {
            // Example: the first call builds the node (id 3), which gets the cache holder (id 0),
            // the router (id 2) and the store (id 1, which calls welvaRoInputActor()). Later calls
            // return that same node.
            return nodeProvider.get();
        }

        @Override
        public Set<PluginComponent> getPlugins() {
            // This graph attaches no plugins; the set returned is empty and cannot be modified.
            return Collections.<PluginComponent>emptySet();
        }

        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(welvaRoInputDeps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(welvaRoInputDeps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(welvaRoInputDeps.getAnalyticsManager());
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
                ComponentImpl c = componentImpl;
                switch (id) {
                    case 0:
                        return (T) new CacheHolder();
                    case 1:
                        return (T) new WelvaRoInputStore(c.getStoreFactory(), c.welvaRoInputActor());
                    case 2:
                        // Passing the component itself as the web page's dependencies works
                        // because WelvaRoInputComponents extends WebPageDependencies.
                        return (T) new WelvaRoInputRouter(
                                c.componentContext,
                                Preconditions.checkNotNullFromComponent(c.welvaRoInputDeps.getResourceManager()),
                                new WebPageComponentBuilder(c));
                    case 3:
                        return (T) new WelvaRoInputNode(
                                c.componentContext,
                                c.cacheHolderProvider.get(),
                                c.routerProvider.get(),
                                c.storeProvider.get());
                    default:
                        // initialize() creates only ids 0 to 3, so any other id means the wiring
                        // and this switch disagree.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
