/*
 * Builds the coupon QR screen's objects: factory() returns a Factory whose create checks the host
 * and deps and makes one VoucherDetailsQrImpl. initialize sets up three cached providers, none of
 * which builds anything until getDependencies is called. That call builds the presenter, which
 * pulls the connector and then the store. The store's executor and store factory are read through
 * this graph's own getters, which go to the deps on every call.
 */
package voucherdetails.qr;

import analytics3.AnalyticsManager;
import app.cache.CacheHolder;
import app.presenter2.AltConnectorStatePresenter;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;
import ui.coupon.Coupon;
import ui.coupon.CouponRib;
import voucher.details.VoucherDetailsExecutor;
import voucher.details.VoucherDetailsQrStore;
import voucher.details.VoucherDetailsStore;

/**
 * The coupon QR's graph ({@link VoucherDetailsQr}), written in the form Dagger generates: the host,
 * the deps and the coupon are bound instances; the connector, the store and the presenter are
 * single per component.
 */
public final class DaggerVoucherDetailsQr {
    private DaggerVoucherDetailsQr() {
    }

    public static VoucherDetailsQr.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements VoucherDetailsQr.Factory {
        @Override
        public VoucherDetailsQr create(RibHost buildContext,
                VoucherDetailsQrDependencies voucherDetailsQrDeps, Coupon coupon) {
            // Only the host and deps are checked; coupon is passed on unchecked, so a null coupon
            // reaches the store as is.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(voucherDetailsQrDeps);
            return new VoucherDetailsQrImpl(buildContext, voucherDetailsQrDeps, coupon);
        }
    }

    private static final class VoucherDetailsQrImpl implements VoucherDetailsQr {
        private final RibHost buildContext;

        private final VoucherDetailsQrDependencies deps;

        private final Coupon coupon;

        private Provider<CacheHolder> cacheHolderProvider;

        private Provider<VoucherDetailsStore> storeProvider;

        private Provider<AltConnectorStatePresenter> presenterProvider;

        private VoucherDetailsQrImpl(RibHost buildContextParam, VoucherDetailsQrDependencies depsParam,
                Coupon couponParam) {
            this.buildContext = buildContextParam;
            this.deps = depsParam;
            this.coupon = couponParam;
            initialize();
        }

        private void initialize() {
            // Each provider is cached by DoubleCheck, so everything reading these providers shares
            // one connector and one store per graph.
            this.cacheHolderProvider = DoubleCheck.provider(() -> new CacheHolder(null));
            this.storeProvider = DoubleCheck.provider(() -> new VoucherDetailsQrStore(
                    new VoucherDetailsExecutor(getAnalyticsManager()), coupon,
                    buildContext.getStateKeeper(), getStoreFactory()));
            // The presenter's arguments are evaluated left to right, so the connector is built
            // before the store, and both come from the cached providers above.
            this.presenterProvider = DoubleCheck.provider(() -> new AltConnectorStatePresenter(
                    buildContext, cacheHolderProvider.get(), storeProvider.get()));
        }

        @Override
        public CouponRib getDependencies() {
            return presenterProvider.get();
        }

        @Override
        public AnalyticsManager getAnalyticsManager() {
            return Preconditions.checkNotNullFromComponent(deps.getAnalyticsManager());
        }

        @Override
        public StoreFactory getStoreFactory() {
            // checkNotNullFromComponent throws if the deps return null, and the value is not
            // cached.
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }
    }
}
