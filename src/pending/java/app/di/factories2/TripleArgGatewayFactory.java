package app.di.factories2;

import B7.a_2;
import app.stack4.StoresBuilder;
import k7.c_2;
import regionselection.RegionSelectionHost;
import rib.RibHost;

/**
 * Creates a new StoresRouter per get() call. Both host types are separate providers and must not
 * be interchanged.
 */
public final class TripleArgGatewayFactory implements c_2<StoresRouter> {
  private final a_2<RibHost> firstProvider;

  private final a_2<StoresBuilder> secondProvider;

  private final a_2<RegionSelectionHost> thirdProvider;

  public TripleArgGatewayFactory(a_2<RibHost> firstProvider,
      a_2<StoresBuilder> secondProvider, a_2<RegionSelectionHost> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static TripleArgGatewayFactory create(a_2<RibHost> firstProvider,
      a_2<StoresBuilder> secondProvider, a_2<RegionSelectionHost> thirdProvider) {
    return new TripleArgGatewayFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Argument order matters: the RibHost comes first and the RegionSelectionHost last, matching the
   * StoresRouter constructor.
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
