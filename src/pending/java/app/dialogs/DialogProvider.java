package app.dialogs;

import B7.a_2;
import auth.biometrics.activation.AuthBiometricsActivationDeps;
import k7.c_2;

/**
 * Creates a new AuthBiometricsActivationBuilder on each get(). The deps are fetched from the
 * provider at call time, so a later provider value is picked up.
 */
public final class DialogProvider implements c_2<AuthBiometricsActivationBuilder> {
  private final a_2<AuthBiometricsActivationDeps> provider;

  public DialogProvider(
      a_2<AuthBiometricsActivationDeps> provider) {
    this.provider = provider;
  }

  public static DialogProvider create(
      a_2<AuthBiometricsActivationDeps> provider) {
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
