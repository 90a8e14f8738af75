/*
 * Inflates the flow's layout and binds its router view to the node's stack. On each stack change
 * the container is cleared and the view for the active screen is added. That view is chosen by the
 * screen component's type, with an empty View as the fallback.
 */
package app.root3

import android.view.View
import app.auth.AuthComponent
import app.pincode.PinCodeComponent
import app.rib.inflateBrireVik
import app.ui.binding13.TordaRoBinding
import app.ui.stack.inflateBrireVik
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import pincode.inflatePinScreen

/** The app flow's view: the view of the active screen of its stack, swapped on every change. */
fun ViewContext.createFlowView(rib: FlowNode): View {
    val binding = TordaRoBinding.inflate(layoutInflater, parent, false)
    binding.routerView.children(rib.stack, lifecycle) { container, newStack, _ ->
        container.removeAllViews()
        // RootChild's only subclass is Screen, so the cast holds. A component of none of the three
        // listed types gets a blank placeholder view.
        when (val screen = (newStack.active.instance as RootChild.Screen).component) {
            is PinCodeComponent -> container.addView(inflatePinScreen(screen))
            is AuthComponent -> container.addView(inflateBrireVik(screen))
            is app.binding3.Router -> container.addView(inflateBrireVik(screen))
            else -> container.addView(View(context))
        }
    }
    return binding.root
}
