package norvitec;

import app.weldevan.NorviTecNode;
import app.weldevan.NorviTecRouter;

import javax.inject.Provider;

import app.cache.CacheHolder;

import dagger.internal.Factory;

import zalverix.ExportTarget;

import rib.RibHost;

/**
 * Holds one provider per NorviTecNode constructor argument, in the same order that create takes
 * them.
 */
public final class NorviTecNodeFactory implements Factory<NorviTecNode> {
  private final Provider<RibHost> firstProvider;

  private final Provider<NorviTecRouter> secondProvider;

  private final Provider<CacheHolder> thirdProvider;

  private final Provider<ExportTarget> fourthProvider;

  public NorviTecNodeFactory(
    Provider<RibHost> firstProvider, Provider<NorviTecRouter> secondProvider,
    Provider<CacheHolder> thirdProvider, Provider<ExportTarget> fourthProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static NorviTecNodeFactory of(
    Provider<RibHost> firstProvider, Provider<NorviTecRouter> secondProvider,
    Provider<CacheHolder> thirdProvider, Provider<ExportTarget> fourthProvider) {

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
