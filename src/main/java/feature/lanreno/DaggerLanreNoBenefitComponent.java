/*
 * Wires the prize modal's graph. The creator null-checks the host, the parent's deps and the
 * voucher. ComponentImpl then sets up memoizing providers for the cache holder, the lottery store
 * and the presenter, and the presenter is assembled from the other three providers. The first
 * getBenefitStore() call builds the presenter. The store's branch makes the executor from the
 * parent's activity launcher and analytics plus the voucher, and takes the host's state keeper.
 * The getters forward the parent's deps with a null check on every call.
 */
package feature.lanreno;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.promotion.lottery3.LotteryExecutor;
import app.promotion.lottery3.LotteryStore;
import app.promotion.lottery3.StoreComponent;
import app.voucher3.CompositeProviderFactory;
import app.voucher3.VoucherInfo;
import app.voucher3.VoucherPresenter;
import app.voucher3.VoucherScreen;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The prize modal's graph, written out in the form Dagger generates: factory().create(host, deps,
 * voucher) makes one ComponentImpl; its connector, store and presenter are scoped to it.
 */
public final class DaggerLanreNoBenefitComponent {
    private DaggerLanreNoBenefitComponent() {
    }

    public static LanreNoBenefitComponent.Creator factory() {
        return new Factory();
    }

    private static final class Factory implements LanreNoBenefitComponent.Creator {
        @Override
        public LanreNoBenefitComponent create(RibHost rib, LanreNoBenefitDeps deps,
                VoucherInfo voucherInfo) {
            Preconditions.checkNotNull(rib);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(voucherInfo);
            // ComponentImpl takes the deps first and the host second, unlike create()'s order.
            return new ComponentImpl(deps, rib, voucherInfo);
        }
    }

    private static final class ComponentImpl implements LanreNoBenefitComponent {
        private final LanreNoBenefitDeps lanreNoBenefitDeps;

        private final RibHost rib;

        private final VoucherInfo voucherInfo;

        /**
         * Set by a field initializer before the constructor body runs, so initialize() can pass it
         * on.
         */
        private final ComponentImpl componentImpl = this;

        private Provider<RibHost> ribProvider;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<StoreComponent> storeComponentProvider;

        private Provider<VoucherPresenter> voucherPresenterProvider;

        private ComponentImpl(LanreNoBenefitDeps lanreNoBenefitDepsParam, RibHost ribParam,
                VoucherInfo voucherInfoParam) {
            this.lanreNoBenefitDeps = lanreNoBenefitDepsParam;
            this.rib = ribParam;
            this.voucherInfo = voucherInfoParam;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.ribProvider = InstanceFactory.create(rib);
            this.cacheHolderProvider = DoubleCheck.provider(new SwitchingProvider<CacheHolder>(componentImpl, 0));
            this.storeComponentProvider = DoubleCheck.provider(new SwitchingProvider<StoreComponent>(componentImpl, 1));
            // The three providers are passed as objects and read when this line runs, so they must
            // be assigned above it; moved higher, null would be handed to
            // CompositeProviderFactory.of.
            this.voucherPresenterProvider = DoubleCheck.provider(CompositeProviderFactory.of(ribProvider, cacheHolderProvider, storeComponentProvider));
        }

        /**
         * Makes a new executor on each call; its only caller is the store's branch behind
         * DoubleCheck, so one executor is made per component.
         */
        private LotteryExecutor lotteryExecutor() {
            return new LotteryExecutor(getActivityLauncher(), getAnalyticsManager(), voucherInfo);
        }

        @Override
        public VoucherScreen getBenefitStore() {
            // Returns the same presenter on every call because its provider is wrapped in
            // DoubleCheck.
            return voucherPresenterProvider.get();
        }

        @Override
        public StoreFactory getStoreFactory() {
            // Like the two getters below, this re-reads the parent's deps on every call and throws
            // NullPointerException on null.
            return Preconditions.checkNotNullFromComponent(lanreNoBenefitDeps.getStoreFactory());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(lanreNoBenefitDeps.getActivityLauncher());
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(lanreNoBenefitDeps.getAnalyticsManager());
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
                // Only ids 0 and 1 are used here; the presenter has no id because
                // CompositeProviderFactory provides it.
                switch (id) {
                    case 0:
                        return (T) new CacheHolder();
                    case 1:
                        return (T) new LotteryStore(
                                c.lotteryExecutor(),
                                c.voucherInfo,
                                c.rib.getStateKeeper(),
                                c.getStoreFactory());
                    default:
                        // Reached only for an id other than 0 or 1, which initialize() never
                        // passes.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
