/*
 * Creates the view for the promotion router and keeps its container in sync with the router's
 * child stack. On each stack change the container is emptied and only the active child's view is
 * built and added. List, details and voucher children each map to their own view factory.
 */
package app.rib.stack

import android.view.View
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.view.createView
import app.promotion.list2.createView
import app.promotion.ui2.PromotionRouterScope
import dordator.PromotionJalmeTor
import app.rib.view4.createBrireVik

fun ViewContext.createView(rib: PromotionRouterScope): View {
    val binding = PromotionJalmeTor.inflate(
        layoutInflater,
        parent,
        false
    )

    // Binding needs this ViewContext's lifecycle, so the subscription follows the view context.
    bindRouter(this, rib, binding)

    return binding.root
}

private fun bindRouter(
    context: ViewContext,
    scope: PromotionRouterScope,
    binding: PromotionJalmeTor,
) {

    binding.root.children(
        scope.node,
        context.lifecycle,
    ) { parent, newStack, _ ->
        parent.removeAllViews()
        // The when covers every child type, so each stack change puts exactly one view back into
        // the emptied container.
        when (val stack = newStack.active.instance) {
            is PromotionRouterScope.Child.DetailsChild -> {
                // createView resolves by the rib's type among the imported overloads, picking the
                // details or list factory.
                parent.addView(createView(stack.rib))
            }
            is PromotionRouterScope.Child.ListChild -> {
                parent.addView(createView(stack.rib))
            }
            is PromotionRouterScope.Child.VoucherChild -> {
                parent.addView(createBrireVik(stack.rib))
            }
        }
    }
}
