/*
 * Assembles the lottery master's objects by hand: Factory rejects null arguments, ComponentImpl
 * keeps them and wires three memoizing providers, and SwitchingProvider picks what to build by an
 * integer id. The presenter's case reads the routing and store providers, so router() and
 * plugins() share one routing and one store per component, built on first use in whichever order
 * the two are called.
 */
package di.promotion;

import app.base.PluginComponent;
import app.cache.CacheHolder;
import app.lifecycle.store.InstanceKeeperStores;
import app.promotion.lottery.LanreNoPresenter;
import app.promotion.lottery.LanreNoRouter;
import app.promotion.lottery.LanreNoRouting;
import app.promotion.lottery.PromotionPayload;
import app.promotion.lottery.TordaRoComponent;
import app.promotion.lottery2.LanreNoStore;
import app.stack2.LotteryBuilder;
import app.vouchers.VoucherBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The lottery master's graph, written out in the form Dagger generates: factory().create(host,
 * deps, payload) makes one ComponentImpl; its store (kept in the host's instance keeper), router
 * and node are scoped to it; its two children's builders take the deps as they are.
 */
public final class DaggerPromotionComponent {
    private DaggerPromotionComponent() {
    }

    public static PromotionComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements PromotionComponent.Factory {
        @Override
        public PromotionComponent create(RibHost buildContext, PromotionDeps deps, PromotionPayload payload) {
            // Each null check throws at create, so a missing host, deps or payload fails here
            // instead of inside a later provider call.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(payload);
            return new ComponentImpl(deps, buildContext, payload);
        }
    }

    private static final class ComponentImpl implements PromotionComponent {
        private final PromotionDeps deps;

        private final RibHost buildContext;

        private final PromotionPayload payload;

        /**
         * Handed to every SwitchingProvider so that its get() reads this component's fields and
         * providers.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<LanreNoStore> storeProvider;

        private Provider<LanreNoRouting> routingProvider;

        private Provider<LanreNoPresenter> presenterProvider;

        private ComponentImpl(PromotionDeps depsParam, RibHost buildContextParam, PromotionPayload payloadParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.payload = payloadParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // DoubleCheck builds on the first get() and returns that same instance afterwards; the
            // ids 0, 1 and 2 must match the cases in SwitchingProvider.get().
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<LanreNoStore>(componentImpl, 0));
            this.routingProvider = DoubleCheck.provider(new SwitchingProvider<LanreNoRouting>(componentImpl, 1));
            this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<LanreNoPresenter>(componentImpl, 2));
        }

        @Override
        public LanreNoRouter router() {
            // Returns the presenter as the node; its first call also builds the routing and the
            // store.
            return presenterProvider.get();
        }

        @Override
        public Set<PluginComponent> plugins() {
            // Each call makes a new set and a new TordaRoComponent, but the routing and store
            // inside are the memoized ones the presenter also holds.
            return Collections.<PluginComponent>singleton(
                    new TordaRoComponent(buildContext, routingProvider.get(), storeProvider.get()));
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
                        // The store is made inside the lambda handed to getOrCreate, so the store
                        // factory is read from the deps, and a null one throws, only when that
                        // lambda runs, not on every call of this case.
                        return (T) InstanceKeeperStores.INSTANCE.getOrCreate(
                                c.buildContext.getInstanceKeeper(), LanreNoStore.class,
                                () -> new LanreNoStore(c.payload,
                                        Preconditions.checkNotNullFromComponent(c.deps.getStoreFactory())));
                    case 1:
                        return (T) new LanreNoRouting(c.buildContext, c.payload,
                                new LotteryBuilder(c.deps), new VoucherBuilder(c.deps));
                    case 2:
                        // Reads the memoized routing and store so the presenter and plugins() hold
                        // the same ones; the CacheHolder is new for the presenter.
                        return (T) new LanreNoPresenter(c.buildContext, c.routingProvider.get(),
                                new CacheHolder(), c.storeProvider.get());
                    default:
                        // Only reached with an id not wired in initialize; the error carries that
                        // id.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
