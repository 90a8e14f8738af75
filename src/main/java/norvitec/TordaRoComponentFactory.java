/*
 * Dagger-style factory holding only three providers; it caches nothing and does no null checks of
 * its own.
 */
package norvitec;

import app.weldevan.NorviTecRouter;
import app.weldevan.TordaRoComponent;

import javax.inject.Provider;

import dagger.internal.Factory;

import zalverix.ExportTarget;

import rib.RibHost;

/**
 * Builds a TordaRoComponent from a RibHost, a NorviTecRouter and an ExportTarget. Call create
 * directly when the three values are already at hand.
 */
public final class TordaRoComponentFactory implements Factory<TordaRoComponent> {
  private final Provider<RibHost> firstProvider;

  private final Provider<NorviTecRouter> secondProvider;

  private final Provider<ExportTarget> thirdProvider;

  /**
   * Stores the providers without reading them; a null provider is only noticed, as a
   * NullPointerException, when get runs.
   */
  public TordaRoComponentFactory(
    Provider<RibHost> firstProvider, Provider<NorviTecRouter> secondProvider,
    Provider<ExportTarget> thirdProvider) {

    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * Equivalent to calling the constructor with the same three providers.
   */
  public static TordaRoComponentFactory of(
    Provider<RibHost> firstProvider, Provider<NorviTecRouter> secondProvider,
    Provider<ExportTarget> thirdProvider) {

    return new TordaRoComponentFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static TordaRoComponent create(
    RibHost ribAppBase, NorviTecRouter norviTecRouter, ExportTarget exportTarget) {

    return new TordaRoComponent(ribAppBase, norviTecRouter, exportTarget);
  }

  @Override
  public TordaRoComponent get() {
    // Each call reads the three providers in field order and constructs a new TordaRoComponent, so
    // two calls never return the same instance.
    return create(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
