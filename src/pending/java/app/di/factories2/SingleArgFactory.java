package app.di.factories2;

import B7.a_2;
import app.di.root.RootComponent;
import k7.c_2;

/**
 * Builds a new StoresComponentFactory on every get(); the RootComponent is read from the provider
 * at that moment, not when the factory is constructed.
 */
public final class SingleArgFactory implements c_2<StoresComponentFactory> {
  private final a_2<RootComponent> provider;

  public SingleArgFactory(a_2<RootComponent> provider) {
    this.provider = provider;
  }

  public static SingleArgFactory create(a_2<RootComponent> provider) {
    return new SingleArgFactory(provider);
  }

  public static StoresComponentFactory newInstance(RootComponent root) {
    return new StoresComponentFactory(root);
  }

  @Override
  public StoresComponentFactory get() {
    return newInstance(provider.get());
  }
}
