/*
 * Dagger factory that builds an AuthBiometricsActivationBuilder from AuthBiometricsActivationDeps:
 * get() reads the deps from the single provider and passes them to newInstance(), which calls the
 * builder constructor, so every get() returns a new builder.
 */
package app.dialogs;

import javax.inject.Provider;
import auth.biometrics.activation.AuthBiometricsActivationDeps;
import dagger.internal.Factory;

public final class DialogProvider implements Factory<AuthBiometricsActivationBuilder> {
  private final Provider<AuthBiometricsActivationDeps> provider;

  public DialogProvider(
      Provider<AuthBiometricsActivationDeps> provider) {
    this.provider = provider;
  }

  public static DialogProvider create(
      Provider<AuthBiometricsActivationDeps> provider) {
    return new DialogProvider(provider);
  }

  public static AuthBiometricsActivationBuilder newInstance(
      AuthBiometricsActivationDeps deps) {
    return new AuthBiometricsActivationBuilder(deps);
  }

  @Override
  public AuthBiometricsActivationBuilder get() {
    return newInstance(provider.get());
  }
}
