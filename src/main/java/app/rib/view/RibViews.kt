/*
 * Inflates the TordaRo layout without attaching it to the parent. It then hands the rib's child
 * stack and the context lifecycle to the root view, which renders them with StackChildrenFactory.
 */
package app.rib.view

import android.view.View
import app.router2.PromotionDetails
import app.ui.binding11.TordaRoBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.inflateBrireVik(
    rib: PromotionDetails
): View {
    val viewBinding = TordaRoBinding.inflate(layoutInflater, parent, false)
    attachRib(this, rib, viewBinding)
    return viewBinding.root
}

private fun attachRib(
    context: ViewContext,
    rib: PromotionDetails,
    viewBinding: TordaRoBinding
) {
    viewBinding.root.children(rib.state, context.lifecycle, StackChildrenFactory)
}
