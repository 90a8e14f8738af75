/*
 * Supplies RedeemScreen by building a RedeemPresenter from the host, the cache holder and the
 * voucher input store. get() pulls one value from each provider, in that order, and passes them to
 * the static bindRedeemScreenComponent. Every call therefore yields a new presenter, and any
 * sharing of the host, holder or store depends on how their providers scope them.
 */
package app.voucher;

import app.cache.CacheHolder;
import app.result2.CheckVoucherDataInputStore;
import app.voucher4.RedeemPresenter;
import app.voucher4.RedeemScreen;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

/**
 * Dagger's factory for the voucher code input screen ({@link RedeemPresenter} bound as
 * {@link RedeemScreen}).
 */
public final class RedeemScreenModule_BindRedeemScreenComponentFactory implements Factory<RedeemScreen> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<CacheHolder> connectorProvider;

  private final Provider<CheckVoucherDataInputStore> storeProvider;

  public RedeemScreenModule_BindRedeemScreenComponentFactory(Provider<RibHost> buildContextProvider,
      Provider<CacheHolder> connectorProvider, Provider<CheckVoucherDataInputStore> storeProvider) {
    this.buildContextProvider = buildContextProvider;
    this.connectorProvider = connectorProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public RedeemScreen get() {
    return bindRedeemScreenComponent(buildContextProvider.get(), connectorProvider.get(), storeProvider.get());
  }

  public static RedeemScreenModule_BindRedeemScreenComponentFactory create(
      Provider<RibHost> buildContextProvider, Provider<CacheHolder> connectorProvider,
      Provider<CheckVoucherDataInputStore> storeProvider) {
    return new RedeemScreenModule_BindRedeemScreenComponentFactory(buildContextProvider, connectorProvider, storeProvider);
  }

  /**
   * Holds the binding itself, and get() goes through it. Changing how the screen is built means
   * changing only this method.
   */
  public static RedeemScreen bindRedeemScreenComponent(RibHost buildContext, CacheHolder connector,
      CheckVoucherDataInputStore store) {
    return new RedeemPresenter(buildContext, connector, store);
  }
}
