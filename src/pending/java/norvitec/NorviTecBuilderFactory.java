package norvitec;

import B7.a_2;

import app.component7.CoreDependencies;

import k7.c_2;

/**
 * Supplies a NorviTecBuilder built from whatever CoreDependencies the provider yields when get()
 * is called.
 */
public final class NorviTecBuilderFactory implements c_2<NorviTecBuilder> {
  private final a_2<CoreDependencies> provider;

  public NorviTecBuilderFactory(a_2<CoreDependencies> provider) {

    this.provider = provider;
  }

  public static NorviTecBuilderFactory of(a_2<CoreDependencies> provider) {

    return new NorviTecBuilderFactory(provider);
  }

  public static NorviTecBuilder create(CoreDependencies coreDependencies) {

    return new NorviTecBuilder(coreDependencies);
  }

  /**
   * Nothing is cached here, so every call builds a new builder.
   */
  @Override
  public NorviTecBuilder get() {
    return create(provider.get());
  }
}
