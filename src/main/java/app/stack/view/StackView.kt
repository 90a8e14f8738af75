/*
 * Inflates the router layout without attaching it to the parent. It then binds the layout's root
 * to the rib's child stack by passing the stack, lifecycle and updateChildren to the root's
 * children binding, so the shown view follows the active child.
 */
package app.stack.view

import android.view.View
import app.ui.binding10.RouterViewBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import app.router.binding.ListChildComponent

fun ViewContext.inflateTordaRo(rib: ListChildComponent): View {
    val binding = RouterViewBinding.inflate(layoutInflater, parent, false).also {
        bindRib(rib, it)
    }

    return binding.root
}

private fun ViewContext.bindRib(
    rib: ListChildComponent,
    binding: RouterViewBinding
) {
    binding.root.children(
        rib.stack,
        lifecycle,
        ViewContext::updateChildren
    )
}
