/*
 * Builds the change-phone screen. It inflates a container, and bindStack fills it with the view of
 * whichever child is active in rib.router's stack: the phone input view or the OTP view. The views
 * are rebuilt on each stack change, under the view's lifecycle.
 */
package app.stack5

import changephone2.ChangePhoneComponent
import otp2.attachOtpView
import app.otp.ui2.createView as createPhoneInputView
import app.ui.binding2.RouterViewBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import android.view.View

fun ViewContext.createView(rib: ChangePhoneComponent): View {
  val binding = RouterViewBinding.inflate(layoutInflater, parent, false)
  bindStack(this, rib, binding)
  return binding.root
}

private fun bindStack(
  layout: ViewContext,
  rib: ChangePhoneComponent,
  binding: RouterViewBinding,
) {
  binding.root.children(rib.router, layout.lifecycle) { parent, newStack, _ ->
    parent.removeAllViews()
    // Clearing the container first keeps exactly one child view, the active one, on screen.
    when (val active: ChangePhoneComponent.Child = newStack.active.instance) {
      is ChangePhoneComponent.Child.InputChild -> parent.addView(createPhoneInputView(active.child))
      is ChangePhoneComponent.Child.OtpChild -> parent.addView(attachOtpView(active.child))
    }
  }
}
