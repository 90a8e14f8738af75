/*
 * Creates the view for a details node's child stack by inflating a layout whose root is a stack
 * router view. It then keeps that view's content in step with the node's stack for the lifetime of
 * the view context.
 */
package tordaro

import android.view.View
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.extensions.android.stack.StackRouterView
import app.ui.binding5.JalmeTor
import app.loyalty.history2.DetailsNode
import norvitec.ui.createView
import app.rib.stack2.createView

fun ViewContext.createStackView(
    rib: DetailsNode
): View {
    // attachToRoot is false, so the caller is responsible for adding the returned root to the
    // parent.
    val binding: JalmeTor = JalmeTor.inflate(layoutInflater, parent, false)
    bindStackView(this, rib, binding.root)
    return binding.root
}

private fun bindStackView(
    c: ViewContext,
    rib: DetailsNode,
    stackView: StackRouterView
) {
    // Replaces the shown child view with the view of the active stack entry
    stackView.children(rib.stack, c.lifecycle) { parent, newStack, _ ->
        parent.removeAllViews()
        // All views are cleared first, so only the active entry's view is shown; both content
        // kinds build their view from their own node the same way.
        when (val content = newStack.active.instance) {
            is DetailsNode.Content.AltaNoContent -> {
                parent.addView(createView(content.node))
            }
            is DetailsNode.Content.StoreReviewContent -> {
                parent.addView(createView(content.node))
            }
        }
    }
}
