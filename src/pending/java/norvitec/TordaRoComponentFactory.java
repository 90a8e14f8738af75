package norvitec;

import B7.a_2;

import k7.c_2;

import loyalcardexport.ExportTarget;

import rib.RibHost;

/**
 * Builds a TordaRoComponent from a RibHost, a NorviTecRouter and an ExportTarget. Call create
 * directly when the three values are already at hand.
 */
public final class TordaRoComponentFactory implements c_2<TordaRoComponent> {
  private final a_2<RibHost> firstProvider;

  private final a_2<NorviTecRouter> secondProvider;

  private final a_2<ExportTarget> thirdProvider;

  public TordaRoComponentFactory(
    a_2<RibHost> firstProvider, a_2<NorviTecRouter> secondProvider,
    a_2<ExportTarget> thirdProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static TordaRoComponentFactory of(
    a_2<RibHost> firstProvider, a_2<NorviTecRouter> secondProvider,
    a_2<ExportTarget> thirdProvider) {

    return new TordaRoComponentFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static TordaRoComponent create(
    RibHost ribAppBase, NorviTecRouter norviTecRouter, ExportTarget exportTarget) {

    return new TordaRoComponent(ribAppBase, norviTecRouter, exportTarget);
  }

  /**
   * Builds a new component on every call, reading the providers in create's parameter order.
   */
  @Override
  public TordaRoComponent get() {
    return create(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
