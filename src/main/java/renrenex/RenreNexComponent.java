/*
 * Builder.build rejects null arguments and makes a ComponentImpl. Its initialize wraps three
 * SwitchingProviders in DoubleCheck, one for each id from 0 to 2. getInteractor asks the presenter
 * provider, and its first get pulls the connector and the store. The store's first get builds an
 * engine through ComponentFactory from the host, a new SelectExecutor, the item list and the
 * StoreFactory taken from the dependencies.
 */
package renrenex;

import app.cache.CacheHolder;
import app.card.factory.CardPresenterProvider;
import app.card.factory.ItemList;
import app.card.factory.ReceiptComponent;
import app.card.factory.ReceiptPresenter;
import app.module.ScreenModule;
import app.module.SelectExecutor;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import engine.ComponentFactory;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The graph of {@link RenreNex} (the new feedback form's type picker), written in the form Dagger
 * generates: builder().build(host, deps, items) makes one ComponentImpl; the store, the connector
 * and the presenter are single per component, the executor is made for the store.
 */
public final class RenreNexComponent {
    private RenreNexComponent() {
    }

    public static RenreNex.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements RenreNex.Builder {
        @Override
        public RenreNex build(RibHost ribHost, StateDeps ribDeps, ItemList item) {
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(ribDeps);
            Preconditions.checkNotNull(item);
            // The constructor takes the dependencies first and the host second, the reverse of
            // build's parameter order.
            return new ComponentImpl(ribDeps, ribHost, item);
        }
    }

    private static final class ComponentImpl implements RenreNex {
        private final StateDeps stateDeps;

        private final RibHost ribHost;

        private final ItemList item;

        /**
         * Handed to each SwitchingProvider so its get can read this component's fields and its
         * other providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<ScreenModule> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<ReceiptPresenter> presenterProvider;

        private ComponentImpl(StateDeps stateDepsParam, RibHost ribHostParam, ItemList itemParam) {
            this.stateDeps = stateDepsParam;
            this.ribHost = ribHostParam;
            this.item = itemParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Each id must match its case in SwitchingProvider.get: 0 is the store, 1 the
            // connector and 2 the presenter. The unchecked cast only holds while each id is paired
            // with its type here.
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<ScreenModule>(componentImpl, 0));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 1));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<ReceiptPresenter>(componentImpl, 2));
        }

        @Override
        public ReceiptComponent getInteractor() {
            return presenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Reads the dependency on each call and throws a NullPointerException when it is null;
            // the store case calls it once, because DoubleCheck caches the engine.
            return Preconditions.checkNotNullFromComponent(stateDeps.getStoreFactory());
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
                        // A new SelectExecutor is made each time this case runs, and DoubleCheck
                        // limits that to once per component.
                        return (T) ComponentFactory.INSTANCE.createEngine(
                                c.ribHost, new SelectExecutor(), c.item, c.getStoreFactory());
                    case 1:
                        return (T) new CacheHolder(null);
                    case 2:
                        // Both arguments come through their DoubleCheck providers, so the
                        // presenter shares the component's single connector and store.
                        return (T) CardPresenterProvider.createPresenter(
                                c.ribHost, c.connectorProvider.get(), c.storeProvider.get());
                    default:
                        // Any id other than 0, 1 and 2 throws here.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
