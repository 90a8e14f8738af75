/*
 * Inflates the TordaRoBinding layout for a BralaRoSettings rib. It then binds the layout's
 * StackRouterView to the rib's child stack, so the returned root view shows the active child.
 */
package app.rib3

import app.presenter.BralaRoSettings
import viewbinding.TordaRoBinding
import com.arkivanov.decompose.extensions.android.stack.StackRouterView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import android.view.View

fun ViewContext.inflateRib(rib: BralaRoSettings): View {
    // attachToParent is false, so parent only supplies layout params and the caller must add the
    // returned root itself.
    val binding = TordaRoBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    // The router is bound before the view is returned, so the view tracks the stack as soon as it
    // is shown.
    attachRouter(this, rib, binding.routerView)
    return binding.root
}

private fun attachRouter(viewContext: ViewContext, rib: BralaRoSettings, view: StackRouterView) {
    // The viewContext's lifecycle drives the children, and StackChildrenUpdater redraws on each
    // stack change.
    view.children(rib.view, viewContext.lifecycle, StackChildrenUpdater)
}
