package feature;

import B7.a_2;

import app.permission.feedback.Dependencies;

import k7.c_2;

/**
 * Supplies FeatureFactory instances from the Dependencies provider.
 */
public final class FeatureFactoryFactory implements c_2<FeatureFactory> {
  private final a_2<Dependencies> provider;

  public FeatureFactoryFactory(a_2<Dependencies> provider) {

    this.provider = provider;
  }

  public static FeatureFactoryFactory of(a_2<Dependencies> provider) {

    return new FeatureFactoryFactory(provider);
  }

  public static FeatureFactory create(Dependencies dependencies) {

    return new FeatureFactory(dependencies);
  }

  /**
   * Nothing is cached: each call reads the provider and builds a new FeatureFactory.
   */
  @Override
  public FeatureFactory get() {
    return create(provider.get());
  }
}
