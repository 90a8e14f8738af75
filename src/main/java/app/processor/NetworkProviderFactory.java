/*
 * Dagger factory for Processor that passes a RibHost, a PromotionDetailViewModel and a
 * StoreFactory to ProcessorStoreFactory.INSTANCE.createStore. Construction only stores the
 * providers. Each get reads all three, first to third, and calls createStore again, with nothing
 * cached here.
 */
package app.processor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.promotion2.Processor;
import app.promotion2.PromotionDetailViewModel;

import rib.RibHost;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class NetworkProviderFactory implements Factory<Processor> {
  private final Provider<RibHost> firstProvider;

  private final Provider<PromotionDetailViewModel> secondProvider;

  private final Provider<StoreFactory> thirdProvider;

  public NetworkProviderFactory(
    Provider<RibHost> firstProvider, Provider<PromotionDetailViewModel> secondProvider,
    Provider<StoreFactory> thirdProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static NetworkProviderFactory of(
    Provider<RibHost> firstProvider, Provider<PromotionDetailViewModel> secondProvider,
    Provider<StoreFactory> thirdProvider) {

    return new NetworkProviderFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static Processor create(
    RibHost ribAppBase, PromotionDetailViewModel promotionDetailsViewModel,
    StoreFactory storeFactory) {

    // checkNotNullFromProvides throws a NullPointerException if createStore returns null, so
    // callers never receive a null Processor.
    return Preconditions.checkNotNullFromProvides(ProcessorStoreFactory.INSTANCE.createStore(ribAppBase, promotionDetailsViewModel, storeFactory));
  }

  @Override
  public Processor get() {
    return create(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
