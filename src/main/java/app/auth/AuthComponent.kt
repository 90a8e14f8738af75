/*
 * Declares the auth flow's component contract: a Decompose child stack whose entries each wrap one
 * screen component, plus an output Module type.
 */
package app.auth

import app.authphone.AuthPhoneInput
import app.cache.Connectable
import app.dialogs.DialogComponent
import app.selriren.intro.PinPadPresenter
import state.StateHolder
import auth.otp.OtpPresenter
import com.arkivanov.decompose.router.stack.ChildStack
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.value.Value

interface AuthComponent : LifecycleComponent, Connectable {
  val routing: Value<ChildStack<*, Child>>

  /**
   * Each child exposes its screen as rib; the parent argument defaults to null, and no subclass
   * here passes it.
   */
  sealed class Child(private val parent: LifecycleComponent? = null) {
    abstract val rib: LifecycleComponent

    class PhoneInputChild(override val rib: AuthPhoneInput) : Child()

    class PinCodeCreationChild(override val rib: PinPadPresenter) : Child()

    class OtpCodeInputChild(override val rib: OtpPresenter) : Child()

    class BiometricsChild(override val rib: DialogComponent) : Child()
  }

  interface Module : StateHolder {

    object NoOpModule : Module
  }

}
