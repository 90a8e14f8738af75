/*
 * Supplies the voucher code input store by passing the host, the executor and the store factory to
 * VoucherStoreFactory.createStore. get() reads the three providers on each call and keeps no store
 * of its own. Whether repeated calls end up sharing one store depends on what createStore does
 * with the host.
 */
package app.voucher.check;

import app.result2.CheckVoucherDataInputStore;
import app.result2.VoucherInputExecutor;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * Dagger's factory for the voucher code input's store ({@link VoucherStoreFactory}): one store
 * per host's instance keeper.
 */
public final class VoucherModule_ProvidesVoucherCheckStoreFactory implements Factory<CheckVoucherDataInputStore> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<VoucherInputExecutor> executorProvider;

  private final Provider<StoreFactory> storeFactoryProvider;

  public VoucherModule_ProvidesVoucherCheckStoreFactory(Provider<RibHost> buildContextProvider,
      Provider<VoucherInputExecutor> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    this.buildContextProvider = buildContextProvider;
    this.executorProvider = executorProvider;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public CheckVoucherDataInputStore get() {
    // The providers are read host first, then executor, then store factory, matching the order of
    // the creator's parameters.
    return providesVoucherCheckStore(buildContextProvider.get(), executorProvider.get(), storeFactoryProvider.get());
  }

  public static VoucherModule_ProvidesVoucherCheckStoreFactory create(
      Provider<RibHost> buildContextProvider, Provider<VoucherInputExecutor> executorProvider,
      Provider<StoreFactory> storeFactoryProvider) {
    return new VoucherModule_ProvidesVoucherCheckStoreFactory(buildContextProvider, executorProvider, storeFactoryProvider);
  }

  public static CheckVoucherDataInputStore providesVoucherCheckStore(RibHost buildContext,
      VoucherInputExecutor executor, StoreFactory storeFactory) {
    // A null from createStore raises NullPointerException through checkNotNullFromProvides instead
    // of reaching the screen.
    return Preconditions.checkNotNullFromProvides(VoucherStoreFactory.INSTANCE.createStore(buildContext, executor, storeFactory));
  }
}
