/*
 * Owns the auth flow's navigation stack and turns each Parcelable Configuration into a child
 * component built by the matching builder. The stack starts at phone input. The OTP screen is the
 * only one that needs data: the phone number carried in its configuration. Configurations are
 * Parcelable so the stack can be saved and restored.
 */
package app.auth

import android.os.Parcelable
import app.authphone.AuthPhoneInput
import app.authphone.AuthPhoneInputBuilder
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import app.dialogs.AuthBiometricsActivationBuilder
import app.dialogs.DialogComponent
import app.selriren.intro.IntroBuilder
import app.selriren.intro.PinPadPresenter
import auth.otp.OtpCodeInputBuilder
import auth.otp.OtpPhoneNumberKey
import auth.otp.OtpPresenter
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent
import com.arkivanov.decompose.value.Value

class AuthRouter(
  buildContext: RibHost,
  authBiometricsActivationBuilder: AuthBiometricsActivationBuilder,
  authOtpCodeInputBuilder: OtpCodeInputBuilder,
  authPhoneInputBuilder: AuthPhoneInputBuilder,
  authPinCodeCreationBuilder: IntroBuilder
) : BaseRouterComponent<AuthRouter.Configuration, AuthComponent.Child>(buildContext) {

  private val biometricsActivationBuilder: AuthBiometricsActivationBuilder = authBiometricsActivationBuilder
  private val otpCodeInputBuilder: OtpCodeInputBuilder = authOtpCodeInputBuilder
  private val phoneInputBuilder: AuthPhoneInputBuilder = authPhoneInputBuilder
  private val pinCodeCreationBuilder: IntroBuilder = authPinCodeCreationBuilder

  /**
   * The stack starts with PhoneInput alone, and the string key names this stack within the host's
   * state.
   */
  private val stack: Value<ChildStack<Configuration, AuthComponent.Child>> = createRouter(
    initialStack = { listOf(Configuration.PhoneInput) },
    key = "auth_router_key"
  )

  override fun buildRouter(): Value<ChildStack<Configuration, AuthComponent.Child>> = stack

  /**
   * Called for each configuration pushed onto the stack. Each branch casts the builder's result to
   * its concrete type, so a builder returning another type throws ClassCastException here.
   */
  override fun createChild(
    configuration: Configuration,
    componentContext: ComponentContext
  ): AuthComponent.Child {

    return when (configuration) {
      is Configuration.PhoneInput     -> {
        val ribChild: AuthPhoneInput = phoneInputBuilder.buildWithoutData(
          componentContext
        ) as AuthPhoneInput

        AuthComponent.Child.PhoneInputChild(ribChild)
      }

      is Configuration.PinCodeCreation -> {
        val ribChild: PinPadPresenter =
          pinCodeCreationBuilder.buildWithoutData(componentContext) as
              PinPadPresenter

        AuthComponent.Child.PinCodeCreationChild(ribChild)
      }

      is Configuration.AuthOtpCodeInputConfiguration    -> {
        // The phone number from the configuration is wrapped as the key passed to the OTP builder.
        // For example, pushing AuthOtpCodeInputConfiguration with a number builds an OTP screen
        // for that number.
        val otpKey: OtpPhoneNumberKey = OtpPhoneNumberKey(configuration.phoneNumber)
        val ribChild: OtpPresenter =
          otpCodeInputBuilder.build(componentContext, otpKey) as OtpPresenter

        return AuthComponent.Child.OtpCodeInputChild(ribChild)
      }

      is Configuration.BiometricsActivation -> {
        val ribChild: DialogComponent =
          biometricsActivationBuilder.buildWithoutData(componentContext) as DialogComponent

        return AuthComponent.Child.BiometricsChild(ribChild)
      }
    }
  }

  /**
   * The objects are screens without data. The data class carries the phone number, so two OTP
   * configurations with different numbers are unequal.
   */
  sealed interface Configuration : Parcelable {
    @Parcelize
    data class AuthOtpCodeInputConfiguration(val phoneNumber: String) : Configuration

    @Parcelize
    object PhoneInput : Configuration

    @Parcelize
    object PinCodeCreation : Configuration

    @Parcelize
    object BiometricsActivation : Configuration
  }

  private companion object

}
