/*
 * Inflates a TordaRoBinding for a LanreNoRouter and hands its root to children, together with the
 * router's cardState and the context lifecycle. On each callback the root is emptied and gets one
 * view, built from the active child's ribParent.
 */
package ribs.view

import android.view.View
import app.promotion.lottery.LanreNoRouter
import app.rib.view4.createBrireVik
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import app.ui.binding11.TordaRoBinding
import promotion.lottery.ui.createView

fun ViewContext.inflateBrireVik(
    rib: LanreNoRouter
): View {

    // Passing false for attachToParent means parent only supplies layout params, and the caller
    // attaches the returned root.
    val binding = TordaRoBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    bindBrireVik(this, rib, binding)
    return binding.root
}

private fun bindBrireVik(
    c: ViewContext,
    rib: LanreNoRouter,
    binding: TordaRoBinding
){
    binding.root.children(
        rib.cardState,
        c.lifecycle
    ) { view, ribChild, _ ->
        view.removeAllViews()
        // Removing views first leaves only the active child's view. RibChild and VoucherChild use
        // different view builders.
        when(val child = ribChild.active.instance){
            is LanreNoRouter.ChildConfig.RibChild ->{
                view.addView(createView(child.ribParent))
            }
            is LanreNoRouter.ChildConfig.VoucherChild -> {
                view.addView(createBrireVik(child.ribParent))
            }
        }
    }
}
