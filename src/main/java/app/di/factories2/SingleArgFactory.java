/*
 * Dagger factory for StoresComponentFactory with one dependency: get() takes the current
 * RootComponent from its provider and passes it to newInstance(), which constructs a new
 * StoresComponentFactory on every call.
 */
package app.di.factories2;

import javax.inject.Provider;
import app.di.root.RootComponent;
import dagger.internal.Factory;

public final class SingleArgFactory implements Factory<StoresComponentFactory> {
  private final Provider<RootComponent> provider;

  public SingleArgFactory(Provider<RootComponent> provider) {
    this.provider = provider;
  }

  public static SingleArgFactory create(Provider<RootComponent> provider) {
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
