/*
 * Dagger-style factory that builds a FeatureFactory from the Dependencies its provider yields,
 * reading the provider only inside get.
 */
package feature;

import javax.inject.Provider;

import app.permission.feedback.Dependencies;

import dagger.internal.Factory;

public final class FeatureFactoryFactory implements Factory<FeatureFactory> {
  private final Provider<Dependencies> provider;

  public FeatureFactoryFactory(Provider<Dependencies> provider) {

    this.provider = provider;
  }

  public static FeatureFactoryFactory of(Provider<Dependencies> provider) {

    return new FeatureFactoryFactory(provider);
  }

  public static FeatureFactory create(Dependencies dependencies) {

    return new FeatureFactory(dependencies);
  }

  @Override
  public FeatureFactory get() {
    // No caching: every call reads the provider and constructs a new FeatureFactory.
    return create(provider.get());
  }
}
