/*
 * Turns a child stack into what the container shows. On each stack change it clears the parent
 * ViewGroup and adds a single view, built by the creator matched to the active config's type.
 * TordaRoViewFactory passes it to children() as the adder, so every navigation change rebuilds the
 * shown child from scratch.
 */
package router.view

import com.arkivanov.decompose.extensions.android.ViewContext
import android.view.View
import android.view.ViewGroup
import app.promotion.router.Rib
import app.qrpayment.createView as createQrPaymentView
import app.rib.child.ChildRibViews
import app.rib.view.inflateBrireVik
import app.rib.view4.createBrireVik
import app.ui.voucherlist.createView as createVoucherListView
import brirevik.createBrireVik
import com.arkivanov.decompose.router.stack.ChildStack
import promotion.details.overview.createView
import promotion.details.overview2.OverviewView
import ribs.view.inflateBrireVik
import ui.rib.inflateRib

/**
 * As an object that implements the four-argument function type, one shared instance can be passed
 * anywhere a view-adding function is expected.
 */
object ChildViewAdder : (ViewContext, ViewGroup, ChildStack<*, Rib.RibConfig>, ChildStack<*, Rib.RibConfig>?) -> Unit {
    override fun invoke(parentNode: ViewContext, parent: ViewGroup, newStack: ChildStack<*, Rib.RibConfig>, oldStack: ChildStack<*, Rib.RibConfig>?) =
        addChild(parentNode, parent, newStack, oldStack)

    /**
     * Only newStack.active is drawn. Any config without its own branch falls to else and gets a
     * blank View, so the container still ends up with exactly one child.
     */
    fun addChild(parentNode: ViewContext, parent: ViewGroup, newStack: ChildStack<*, Rib.RibConfig>, oldStack: ChildStack<*, Rib.RibConfig>?) {
        // Clearing first keeps a single child in the container. Without it, each stack change
        // would add a new view on top of the views from earlier states.
        parent.removeAllViews()
        // RibConfigC has no view in the tree: an empty view stands for it (the stack view needs a child view).
        when (val config = newStack.active.instance) {
            is Rib.RibConfig.RibConfigA -> parent.addView(parentNode.createBrireVik(config.rib))
            is Rib.RibConfig.RibConfigB -> parent.addView(parentNode.inflateRib(config.rib))
            is Rib.RibConfig.RibConfigD -> parent.addView(parentNode.inflateBrireVik(config.rib))
            is Rib.RibConfig.RibConfigE -> parent.addView(parentNode.createView(config.rib))
            is Rib.RibConfig.RibConfigF -> parent.addView(parentNode.createQrPaymentView(config.rib))
            is Rib.RibConfig.RibConfigG -> parent.addView(parentNode.inflateBrireVik(config.rib))
            is Rib.RibConfig.RibConfigH -> parent.addView(OverviewView.createView(parentNode, config.rib))
            is Rib.RibConfig.RibConfigI -> parent.addView(ChildRibViews.createView(parentNode, config.rib))
            is Rib.RibConfig.RibConfigJ -> parent.addView(parentNode.createBrireVik(config.rib))
            is Rib.RibConfig.RibConfigK -> parent.addView(parentNode.createVoucherListView(config.rib))
            else -> parent.addView(View(parent.context))
        }
    }
}
