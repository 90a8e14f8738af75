/*
 * Inflates the TordaRo layout without attaching it, then has its root host the rib router's child
 * stack under this context's lifecycle, with ChildViewAdder drawing each active child.
 */
package router.view

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import android.view.View
import app.ui.binding11.TordaRoBinding
import app.promotion.router.Rib

fun ViewContext.createView(rib: Rib): View {
    val binding = TordaRoBinding.inflate(layoutInflater, parent, false)
    this.bindChildren(rib = rib, binding = binding)
    return binding.root
}

private fun ViewContext.bindChildren(
    rib: Rib,
    binding: TordaRoBinding,
) {
    binding.root.children(
        rib.router,
        lifecycle,
        ChildViewAdder,
    )
}
