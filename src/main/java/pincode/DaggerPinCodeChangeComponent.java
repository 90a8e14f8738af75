/*
 * Wires the PIN change screen from a host and the parent's deps. The node needs the connector and
 * the store, the store needs the executor and a store factory, and the executor needs four parent
 * values, so the first getNode builds the whole chain from the bottom up and later calls return
 * that same node, since each of the four providers is wrapped in DoubleCheck.
 */
package pincode;

import app.cache.CacheHolder;
import app.pagestore.PageStoreFactory;
import app.store3.EmptyFactory;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import pin.PinStoreHolder;
import pin.PinViewModel;
import rib.RibHost;

/**
 * The graph of {@link PinCodeChangeComponent}, written in the form Dagger generates: one
 * ComponentImpl per factory().create(...). The executor, the store (kept in the host's instance
 * keeper by {@link PageStoreFactory}), the connector and the node are single per graph; what the
 * parent graph gives is read through on each request.
 */
public final class DaggerPinCodeChangeComponent {
    private DaggerPinCodeChangeComponent() {
    }

    public static PinCodeChangeComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements PinCodeChangeComponent.Factory {
        @Override
        public PinCodeChangeComponent create(RibHost buildContext, PinCodeChangeDeps deps) {
            // A null host or deps throws NullPointerException here.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps, buildContext);
        }
    }

    private static final class ComponentImpl implements PinCodeChangeComponent {
        private final PinCodeChangeDeps deps;

        private final RibHost buildContext;

        private Provider<PinViewModel> executorProvider;

        private Provider<PinStoreHolder> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<PinCodeChangeNode> nodeProvider;

        private ComponentImpl(PinCodeChangeDeps depsParam, RibHost buildContextParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            initialize();
        }

        private void initialize() {
            // The anonymous providers read the other provider fields only when get runs, so the
            // order of assignments in initialize does not matter as long as initialize finishes
            // before the first get.
            this.executorProvider = DoubleCheck.provider(new Provider<PinViewModel>() {
                @Override
                public PinViewModel get() {
                    // The four values are read from the deps once, when the executor is first
                    // built, and kept with it.
                    return new PinViewModel(getDispatcherProvider(), getMessageBannerManager(),
                            getResourceManager(), getPinCodeSource());
                }
            });
            this.storeProvider = DoubleCheck.provider(new Provider<PinStoreHolder>() {
                @Override
                public PinStoreHolder get() {
                    // PageStoreFactory is a Kotlin object reached through INSTANCE; it receives
                    // the one memoized executor together with the parent's store factory.
                    return PageStoreFactory.INSTANCE.createPageStore(buildContext, executorProvider.get(),
                            getStoreFactory());
                }
            });
            this.connectorProvider = DoubleCheck.provider(new Provider<CacheHolder>() {
                @Override
                public CacheHolder get() {
                    // Whatever provideEmpty returns is held once and handed to the node.
                    return EmptyFactory.provideEmpty();
                }
            });
            this.nodeProvider = DoubleCheck.provider(new Provider<PinCodeChangeNode>() {
                @Override
                public PinCodeChangeNode get() {
                    return new PinCodeChangeNode(buildContext, connectorProvider.get(), storeProvider.get());
                }
            });
        }

        @Override
        public PinCodeChangeView getNode() {
            // The first call builds executor, store, connector and node in that order of need.
            return nodeProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Reads the deps on every call; a null from the parent throws NullPointerException.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public PinCodeSource getPinCodeSource() {
            return Preconditions.checkNotNullFromComponent(deps.getPinCodeSource());
        }
    }
}
