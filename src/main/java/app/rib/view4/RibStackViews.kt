/*
 * Inflates the JalmeTor layout for a VoucherRib and subscribes its root to the rib's child stack
 * state over the view lifecycle. Each new stack is rendered through renderStackChild.
 */
package app.rib.view4

import android.view.View
import app.ui.binding8.JalmeTor
import app.vouchers.VoucherRib
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

public fun ViewContext.createBrireVik(rib: VoucherRib): View {
    val binding: JalmeTor = JalmeTor.inflate(layoutInflater, parent, false)
    bindStack(rib, binding)
    return binding.root
}

private fun ViewContext.bindStack(rib: VoucherRib, binding: JalmeTor) {
    binding.root.children(rib.state, lifecycle) { parent, newStack, _ ->
        renderStackChild(parent, newStack)
    }
}
