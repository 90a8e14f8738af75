/*
 * Builds the graph for the check-voucher data display screen from a host, a deps object and a
 * voucher. Four scoped bindings (actor, store, connector, screen) are served by one
 * SwitchingProvider class chosen by int id, each wrapped in DoubleCheck. getContent() is the only
 * entry that builds anything: its first call builds the connector, then the actor and the store,
 * and hands all of them to the screen.
 */
package feedback.newstore;

import app.cache.CacheHolder;
import app.store3.EmptyFactory;
import checkvoucher.display.CheckVoucherDataDisplayActor;
import checkvoucher.display.CheckVoucherDataDisplayStore;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import voucher4.PromotionDetailsOverviewIntent;
import voucher4.VoucherModel;
import voucher4.VoucherScreen;

/**
 * The graph of {@link NewStoreSelectComponent} (the check-voucher data display screen), written in
 * the form Dagger generates: one ComponentImpl per factory().create(...), for the voucher the
 * screen was built with. The actor, the store, the connector and the screen are single per graph.
 */
public final class FeedbackDetailsHost {
    private FeedbackDetailsHost() {
    }

    public static NewStoreSelectComponent.ComponentFactory factory() {
        return new Factory();
    }

    private static final class Factory implements NewStoreSelectComponent.ComponentFactory {
        @Override
        public NewStoreSelectComponent create(RibHost buildContext, NewStoreSelectDeps checkVoucherDataDisplayDeps, VoucherModel voucherModel) {
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(checkVoucherDataDisplayDeps);
            Preconditions.checkNotNull(voucherModel);
            // The constructor takes the deps first and the host second, the reverse of this
            // method's parameters; all three inputs have already passed the null checks.
            return new ComponentImpl(checkVoucherDataDisplayDeps, buildContext, voucherModel);
        }
    }

    private static final class ComponentImpl implements NewStoreSelectComponent {
        private final NewStoreSelectDeps deps;

        private final RibHost buildContext;

        private final VoucherModel voucherModel;

        /**
         * Assigned in the field initializer, before initialize() hands it to the
         * SwitchingProviders.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<CheckVoucherDataDisplayActor> actorProvider;

        private Provider<CheckVoucherDataDisplayStore> storeProvider;

        private Provider<CacheHolder> connectorProvider;

        private Provider<VoucherScreen> screenProvider;

        private ComponentImpl(NewStoreSelectDeps depsParam, RibHost buildContextParam, VoucherModel voucherModelParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.voucherModel = voucherModelParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // The ids here must match the switch in SwitchingProvider.get(); only getting a
            // provider builds anything, so the assignment order does not matter.
            this.actorProvider = DoubleCheck.provider(new SwitchingProvider<CheckVoucherDataDisplayActor>(componentImpl, 0));
            this.storeProvider = DoubleCheck.provider(new SwitchingProvider<CheckVoucherDataDisplayStore>(componentImpl, 1));
            this.connectorProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 2));
            this.screenProvider = DoubleCheck.provider(new SwitchingProvider<VoucherScreen>(componentImpl, 3));
        }

        @Override
        public PromotionDetailsOverviewIntent getContent() {
            // The first call builds the whole chain described in the overview; later calls return
            // the same VoucherScreen.
            return screenProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Reads the deps on each call and throws NullPointerException if they return null;
            // case 1 calls this once, when the store is built.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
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
                    case 0:
                        return (T) new CheckVoucherDataDisplayActor();
                    case 1:
                        // Uses the scoped actor, so the store and any other user of actorProvider
                        // share one actor. It also takes the voucher given to create() and the
                        // host's state keeper, read at build time.
                        return (T) new CheckVoucherDataDisplayStore(
                                componentImpl.actorProvider.get(),
                                componentImpl.voucherModel,
                                componentImpl.buildContext.getStateKeeper(),
                                componentImpl.getStoreFactory());
                    case 2:
                        // Built once per graph through DoubleCheck, so the screen always gets the
                        // same connector.
                        return (T) EmptyFactory.provideEmpty();
                    case 3:
                        // Takes the scoped connector and store, which triggers their construction
                        // if this is the first request.
                        return (T) new VoucherScreen(
                                componentImpl.buildContext,
                                componentImpl.connectorProvider.get(),
                                componentImpl.storeProvider.get());
                    default:
                        // Only reachable through an id outside 0 to 3.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
