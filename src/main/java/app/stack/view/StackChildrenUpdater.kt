package app.stack.view

import agreement.screen.bind
import addcard.view.OtpScreenBinder
import android.view.ViewGroup
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import app.router.binding.ListChildComponent

// Replaces the shown view with the one for the active child of the new stack.
internal fun ViewContext.updateChildren(
    parent: ViewGroup,
    newStack: ChildStack<*, ListChildComponent.Child>,
    oldChildren: ChildStack<*, ListChildComponent.Child>?
) {
    // Cleared first so only the active child is shown, never a view left from the previous stack.
    parent.removeAllViews()

    // Only the active entry gets a view; entries behind it in the stack are not rendered.
    when (val child = newStack.active.instance) {
        is ListChildComponent.Child.Agreement -> parent.addView(bind(child.screen))
        is ListChildComponent.Child.Otp -> parent.addView(OtpScreenBinder.bindOtpScreen(this, child.screen))
    }
}
