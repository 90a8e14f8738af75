package app.processor;

import B7.a_2;

import k7.c_2;
import k7.e_2;

import app.promotion2.Processor;
import app.promotion2.PromotionDetailViewModel;

import rib.RibHost;

import store.StoreFactory;

/**
 * Supplies a Processor by delegating to ProcessorStoreFactory.INSTANCE.createStore instead of
 * calling a constructor. The three providers are read in createStore's argument order.
 */
public final class NetworkProviderFactory implements c_2<Processor> {
  private final a_2<RibHost> firstProvider;

  private final a_2<PromotionDetailViewModel> secondProvider;

  private final a_2<StoreFactory> thirdProvider;

  public NetworkProviderFactory(
    a_2<RibHost> firstProvider, a_2<PromotionDetailViewModel> secondProvider,
    a_2<StoreFactory> thirdProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static NetworkProviderFactory of(
    a_2<RibHost> firstProvider, a_2<PromotionDetailViewModel> secondProvider,
    a_2<StoreFactory> thirdProvider) {

    return new NetworkProviderFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static Processor create(
    RibHost ribAppBase, PromotionDetailViewModel promotionDetailsViewModel,
    StoreFactory storeFactory) {

    return e_2.e(ProcessorStoreFactory.INSTANCE.createStore(ribAppBase, promotionDetailsViewModel, storeFactory));
  }

  /**
   * Every call reads all three providers again, so each store is built from their current values.
   */
  @Override
  public Processor get() {
    return create(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
