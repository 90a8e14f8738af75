/*
 * Dagger-style factory: the constructor and of only store the provider, and nothing is read from
 * it until get.
 */
package norvitec;

import app.weldevan.NorviTecBuilder;

import javax.inject.Provider;

import app.component7.CoreDependencies;

import dagger.internal.Factory;

/**
 * Supplies a NorviTecBuilder built from whatever CoreDependencies the provider yields when get()
 * is called.
 */
public final class NorviTecBuilderFactory implements Factory<NorviTecBuilder> {
  private final Provider<CoreDependencies> provider;

  public NorviTecBuilderFactory(Provider<CoreDependencies> provider) {

    this.provider = provider;
  }

  public static NorviTecBuilderFactory of(Provider<CoreDependencies> provider) {

    return new NorviTecBuilderFactory(provider);
  }

  public static NorviTecBuilder create(CoreDependencies coreDependencies) {

    return new NorviTecBuilder(coreDependencies);
  }

  @Override
  public NorviTecBuilder get() {
    // Each call reads the provider once and constructs a new NorviTecBuilder; nothing is cached,
    // so two calls give two builders.
    return create(provider.get());
  }
}
