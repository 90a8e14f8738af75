/*
 * Redraws the router's container whenever the BralaRoSettings child stack changes. Each call
 * builds a view only for the active child, and oldStack is never read.
 */
package app.rib3

import app.presenter.BralaRoSettings
import app.router.overlay.createOverlay
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import android.view.ViewGroup
import ui.agreement.createView

internal object StackChildrenUpdater : (
    ViewContext,
    ViewGroup,
    ChildStack<*, BralaRoSettings.Child>,
    ChildStack<*, BralaRoSettings.Child>?
) -> Unit {

    override fun invoke(
        viewContext: ViewContext,
        parent: ViewGroup,
        newStack: ChildStack<*, BralaRoSettings.Child>,
        oldStack: ChildStack<*, BralaRoSettings.Child>?
    ) {
        // Clearing first keeps at most one child view in the container, so the previous child's
        // view never stays stacked under the new one.
        parent.removeAllViews()

        // SettingsMenuChild is built as an overlay and ChangePhoneChild as a plain view, each from
        // the child's own rib.
        when (val child = newStack.active.instance) {
            is BralaRoSettings.Child.SettingsMenuChild -> parent.addView(viewContext.createOverlay(child.rib))
            is BralaRoSettings.Child.ChangePhoneChild -> parent.addView(viewContext.createView(child.rib))
        }
    }
}
