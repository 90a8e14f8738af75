/*
 * Inflates the TordaRoBinding layout for an AuthComponent and keeps its router view showing the
 * active routing child, bound to the ViewContext's lifecycle. On each stack change the container
 * is cleared and a fresh view is built for the active child: phone input, OTP code input,
 * biometrics or PIN creation.
 */
package app.rib

import agreement.createView as createPhoneInputView
import android.view.View
import app.auth.AuthComponent
import app.biometrics.createView
import app.pinpad.PinPadBinder
import app.ui.binding6.TordaRoBinding
import app.ui.otp.setUpOtpView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.inflateBrireVik(rib: AuthComponent): View {
    // Passing false keeps the root out of the parent, because the caller attaches the returned
    // view.
    val binding = TordaRoBinding.inflate(this.layoutInflater, this.parent, false)
    bindBrireVik(rib, binding)
    return binding.root
}

private fun ViewContext.bindBrireVik(rib: AuthComponent, binding: TordaRoBinding) {
    // Replaces the shown child view whenever the active child changes
    binding.routerView.children(rib.routing, this.lifecycle) { container, newStack, _ ->
        container.removeAllViews()

        when (val child = newStack.active.instance) {
            is AuthComponent.Child.PhoneInputChild -> {
                val view = createPhoneInputView(child.rib)
                container.addView(view)
            }
            is AuthComponent.Child.OtpCodeInputChild -> {
                val view = setUpOtpView(child.rib)
                container.addView(view)
            }
            is AuthComponent.Child.BiometricsChild -> {
                // This createView is the biometrics one; the phone input import is renamed to
                // avoid the clash.
                val view = createView(this, child.rib)
                container.addView(view)
            }
            is AuthComponent.Child.PinCodeCreationChild -> {
                val view = PinPadBinder.createView(this, child.rib)
                container.addView(view)
            }
        }
    }
}
