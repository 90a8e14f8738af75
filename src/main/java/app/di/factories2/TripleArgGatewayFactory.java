/*
 * Dagger factory that builds a StoresRouter from a RibHost, a StoresBuilder and a
 * RegionSelectionHost. create() stores the three providers, get() reads them in field order and
 * passes the values to newInstance(), which calls the StoresRouter constructor and keeps nothing.
 */
package app.di.factories2;

import javax.inject.Provider;
import app.stack4.StoresBuilder;
import dagger.internal.Factory;
import regionselection.RegionSelectionHost;
import rib.RibHost;

public final class TripleArgGatewayFactory implements Factory<StoresRouter> {
  private final Provider<RibHost> firstProvider;

  private final Provider<StoresBuilder> secondProvider;

  private final Provider<RegionSelectionHost> thirdProvider;

  public TripleArgGatewayFactory(Provider<RibHost> firstProvider,
      Provider<StoresBuilder> secondProvider, Provider<RegionSelectionHost> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static TripleArgGatewayFactory create(Provider<RibHost> firstProvider,
      Provider<StoresBuilder> secondProvider, Provider<RegionSelectionHost> thirdProvider) {
    return new TripleArgGatewayFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * host and host2 are different types, RibHost first and RegionSelectionHost last, matching the
   * constructor's order.
   */
  public static StoresRouter newInstance(RibHost host, StoresBuilder builder,
      RegionSelectionHost host2) {
    return new StoresRouter(host, builder, host2);
  }

  @Override
  public StoresRouter get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
