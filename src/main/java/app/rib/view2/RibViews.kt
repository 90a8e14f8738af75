/*
 * Inflates the TordaRo layout and binds its stack router view to the child stack of a TelvaZoRib.
 * Each active child is shown through the view builder that matches its node type.
 */
package app.rib.view2

import android.view.View
import app.calendar.create
import app.ui.binding13.TordaRoBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.extensions.android.stack.StackRouterView
import app.telvazo.rib.TelvaZoRib
import tordaro.createStackView
import transactions.history.createView

private fun attachRib(c: ViewContext, rib: TelvaZoRib, view: StackRouterView) {
    // Replaces the shown view with the view of the active child
    view.children(rib.state, c.lifecycle) { parent, newStack, _ ->
        parent.removeAllViews()
        when (val child = newStack.active.instance) {
            is TelvaZoRib.ChildNode.LeafChildNode -> {
                parent.addView(create(child.parent))
            }
            is TelvaZoRib.ChildNode.SinkChildNode -> {
                parent.addView(createStackView(child.parent))
            }
            is TelvaZoRib.ChildNode.PanelChildNode -> {
                parent.addView(createView(child.parent))
            }
        }
    }
}

fun ViewContext.inflateRib(rib: TelvaZoRib): View {
    // Passing false means the inflated root is not attached to parent here, so the caller must add
    // the returned view.
    val viewBinding = TordaRoBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    val tordaRoView = viewBinding.routerView
    // Passing this context ties the child-stack updates to its lifecycle.
    attachRib(this, rib, tordaRoView)

    return viewBinding.root
}
