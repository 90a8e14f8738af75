/*
 * Inflates a TordaRoBinding layout and keeps its root showing the view of the active child of the
 * SettingsComponent router. The content is rebuilt on every stack change while the ViewContext
 * lifecycle lasts.
 */
package app.root.view

import android.view.View
import settings.createSettingsView
import app.pincode4.bindPinCodeView
import settings.router.SettingsComponent
import app.rib3.inflateRib
import app.ui.bralaro.build
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import viewbinding.TordaRoBinding

/** View со стеком дочерних экранов */
internal fun ViewContext.createBrireVik(
    rib: SettingsComponent
): View {
    // Inflated with attachToParent false, so the caller adds the returned root view itself.
    return TordaRoBinding
        .inflate(layoutInflater, parent, false)
        .also { attachChildren(rib, it) }
        .root
}

/** Подключить дочерние элементы */
private fun ViewContext.attachChildren(
    rib: SettingsComponent,
    binding: TordaRoBinding
) {
    // The callback gets the container and the new stack, and the previous stack is ignored.
    binding.root.children(
        rib.router,
        lifecycle
    ) { parent, newStack, _ ->
        parent.removeAllViews()
        // Each of the four child types is built by its own view function from the child's rib.
        when (val child = newStack.active.instance) {
            is SettingsComponent.Child.MainChild -> parent.addView(createSettingsView(child.rib))
            is SettingsComponent.Child.PinCodeChangeChild -> parent.addView(bindPinCodeView(child.rib))
            is SettingsComponent.Child.BralaRoInputChild -> parent.addView(build(child.rib))
            is SettingsComponent.Child.BralaRoChild -> parent.addView(inflateRib(child.rib))
        }
    }
}
