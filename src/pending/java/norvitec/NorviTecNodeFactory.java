package norvitec;

import B7.a_2;

import app.cache.CacheHolder;

import k7.c_2;

import loyalcardexport.ExportTarget;

import rib.RibHost;

/**
 * Holds one provider per NorviTecNode constructor argument, in the same order that create takes
 * them.
 */
public final class NorviTecNodeFactory implements c_2<NorviTecNode> {
  private final a_2<RibHost> firstProvider;

  private final a_2<NorviTecRouter> secondProvider;

  private final a_2<CacheHolder> thirdProvider;

  private final a_2<ExportTarget> fourthProvider;

  public NorviTecNodeFactory(
    a_2<RibHost> firstProvider, a_2<NorviTecRouter> secondProvider,
    a_2<CacheHolder> thirdProvider, a_2<ExportTarget> fourthProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static NorviTecNodeFactory of(
    a_2<RibHost> firstProvider, a_2<NorviTecRouter> secondProvider,
    a_2<CacheHolder> thirdProvider, a_2<ExportTarget> fourthProvider) {

    return new NorviTecNodeFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static NorviTecNode create(
    RibHost ribHost, NorviTecRouter norviTecRouter, CacheHolder cacheHolder,
    ExportTarget exportTarget) {

    return new NorviTecNode(ribHost, norviTecRouter, cacheHolder, exportTarget);
  }

  /**
   * Each call reads every provider once and builds a new NorviTecNode, so no instance is shared
   * between callers.
   */
  @Override
  public NorviTecNode get() {
    return create(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider
      .get());
  }
}
