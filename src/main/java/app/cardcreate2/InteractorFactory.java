/*
 * A Dagger factory that builds a RouterComponent from a RibHost, a CardCreateRouter and a
 * CardCreateStore. The graph calls create() once to wrap the three providers. After that, each
 * get() resolves them and passes the values to newInstance, which calls the constructor. Nothing
 * is cached, so every get() yields a new RouterComponent.
 */
package app.cardcreate2;

import javax.inject.Provider;
import card.create.CardCreateStore;
import dagger.internal.Factory;
import rib.RibHost;

public final class InteractorFactory implements Factory<RouterComponent> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<CardCreateRouter> uiProvider;

  private final Provider<CardCreateStore> interactorProvider;

  public InteractorFactory(Provider<RibHost> ribHostProvider, Provider<CardCreateRouter> uiProvider,
      Provider<CardCreateStore> interactorProvider) {
    this.ribHostProvider = ribHostProvider;
    this.uiProvider = uiProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RouterComponent get() {
    // Java evaluates arguments left to right, so the providers are queried in the order ribHost,
    // ui, interactor. If one throws, the later providers are not queried.
    return newInstance(ribHostProvider.get(), uiProvider.get(), interactorProvider.get());
  }

  public static InteractorFactory create(Provider<RibHost> ribHostProvider,
      Provider<CardCreateRouter> uiProvider, Provider<CardCreateStore> interactorProvider) {
    return new InteractorFactory(ribHostProvider, uiProvider, interactorProvider);
  }

  public static RouterComponent newInstance(RibHost ribHost, CardCreateRouter ui,
      CardCreateStore interactor) {
    return new RouterComponent(ribHost, ui, interactor);
  }
}
