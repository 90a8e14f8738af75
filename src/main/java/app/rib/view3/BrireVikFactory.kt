/*
 * Inflates the TordaRo layout and keeps its otpCodeView showing one view built from the router's
 * active child plugin, rebuilt whenever the router reports a new stack, bound to the view
 * context's lifecycle.
 */
package app.rib.view3

import android.view.View
import app.otp.ui.bind
import app.overlay.createOverlay
import app.router.BrariRaRib
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import ui.binding4.TordaRoBinding
import ui.phone.createView

fun ViewContext.inflateBrireVik(
    rib: BrariRaRib
): View {
    val binding = TordaRoBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    bindRib(this, rib, binding)

    return binding.root
}

private fun bindRib(
    viewContext: ViewContext,
    rib: BrariRaRib,
    binding: TordaRoBinding
) {
    binding.otpCodeView.children(rib.router, viewContext.lifecycle) { parent, newStack, _ ->
        parent.removeAllViews()

        when (val child = newStack.active.instance) {
            is BrariRaRib.PluginChild.IntroPlugin -> {
                parent.addView(createOverlay(child.plugin))
            }

            is BrariRaRib.PluginChild.PhonePlugin -> {
                parent.addView(createView(child.plugin))
            }

            is BrariRaRib.PluginChild.OtpPlugin -> {
                parent.addView(bind(child.plugin))
            }

        }
    }
}
