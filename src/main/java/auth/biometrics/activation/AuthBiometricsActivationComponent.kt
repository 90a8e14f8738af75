/*
 * Declares the biometrics activation component, which extends its own deps and exposes a dialog
 * router. The companion create builds it through AuthBiometricsActivationBuilder.factory().
 */
package auth.biometrics.activation

import app.dialogs.DialogComponent
import app.model3.TextSource
import rib.RibHost

interface AuthBiometricsActivationComponent : AuthBiometricsActivationDeps {

  val router: DialogComponent

  interface Factory {

    fun create(
      buildContext: RibHost,
      textSource: TextSource,
      authBiometricsActivationDeps: AuthBiometricsActivationDeps,
    ): AuthBiometricsActivationComponent
  }

  companion object {

    fun create(
      buildContext: RibHost,
      authBiometricsActivationDeps: AuthBiometricsActivationDeps,
    ): AuthBiometricsActivationComponent {
      // The same host is passed as both buildContext and textSource, so callers of this
      // two-argument create never supply a TextSource themselves.
      return AuthBiometricsActivationBuilder.factory()
        .create(buildContext, buildContext, authBiometricsActivationDeps)
    }
  }
}
