/*
 * A Dagger factory for CardCreateNode. It combines a RibHost, a CardCreateRouter, a CacheHolder
 * and a CardCreateStore. create() wraps the four providers for the graph. get() resolves them on
 * each call and hands the results to newInstance, which runs the constructor. No node is kept
 * between calls.
 */
package app.cardcreate2;

import javax.inject.Provider;
import app.cache.CacheHolder;
import card.create.CardCreateStore;
import dagger.internal.Factory;
import rib.RibHost;

public final class PresenterFactory implements Factory<CardCreateNode> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<CardCreateRouter> uiProvider;

  private final Provider<CacheHolder> configProvider;

  private final Provider<CardCreateStore> interactorProvider;

  public PresenterFactory(Provider<RibHost> ribHostProvider, Provider<CardCreateRouter> uiProvider,
      Provider<CacheHolder> configProvider, Provider<CardCreateStore> interactorProvider) {
    this.ribHostProvider = ribHostProvider;
    this.uiProvider = uiProvider;
    this.configProvider = configProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CardCreateNode get() {
    // The providers are queried left to right. A provider that throws stops the call before any
    // node is built.
    return newInstance(ribHostProvider.get(), uiProvider.get(), configProvider.get(), interactorProvider.get());
  }

  public static PresenterFactory create(Provider<RibHost> ribHostProvider,
      Provider<CardCreateRouter> uiProvider, Provider<CacheHolder> configProvider,
      Provider<CardCreateStore> interactorProvider) {
    return new PresenterFactory(ribHostProvider, uiProvider, configProvider, interactorProvider);
  }

  public static CardCreateNode newInstance(RibHost ribHost, CardCreateRouter ui, CacheHolder config,
      CardCreateStore interactor) {
    // The arguments keep the constructor's order: ribHost, ui, config, interactor.
    return new CardCreateNode(ribHost, ui, config, interactor);
  }
}
