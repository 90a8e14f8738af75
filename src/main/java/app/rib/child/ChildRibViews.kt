/*
 * Turns the screen component's router state into views: one container is inflated from
 * TordaRoBinding, and at each stack change it is filled by the view builder that matches the
 * active child's type. Each builder is given that child's own component.
 */
package app.rib.child

import agreement.screen.bind as bindAddBankCard
import android.view.View
import app.cards3.ScreenComponent
import app.otp.ui.bind as bindOtp
import app.rib.view3.inflateBrireVik
import app.root.view.createBrireVik as createSettingsView
import brirevik.createBrireVik as createAddCardFlowView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import ui.rib.inflateRib
import uz.korzinka.go.feature.qr.feature.main.view.createView as createQrMainView
import viewbinding.TordaRoBinding

/** The QR screen's view ([ScreenComponent]): its router's active child, the QR main panel first. */
object ChildRibViews {

    fun createView(host: ViewContext, rib: ScreenComponent): View = with(host) {
        // The inflate call uses attachToParent false, so the host's parent only supplies layout
        // params and the caller attaches the returned root. The host's lifecycle goes to children
        // together with the router.
        val binding = TordaRoBinding.inflate(layoutInflater, parent, false)
        // Only the active child gets a view; the container is rebuilt on each stack change.
        binding.root.children(rib.router, lifecycle) { parent, newStack, _ ->
            parent.removeAllViews()
            // Each branch hands the child's component to its own builder. A new Child type needs a
            // matching branch here to get a view.
            when (val child = newStack.active.instance) {
                is ScreenComponent.Child.PanelRib -> parent.addView(createQrMainView(child.rib))
                is ScreenComponent.Child.FullscreenRib -> parent.addView(createSettingsView(child.rib))
                is ScreenComponent.Child.DetachedRib -> parent.addView(createAddCardFlowView(child.rib))
                is ScreenComponent.Child.OverlayRib -> parent.addView(inflateBrireVik(child.rib))
                is ScreenComponent.Child.AttachedRib -> parent.addView(bindAddBankCard(child.rib))
                is ScreenComponent.Child.SheetRib -> parent.addView(inflateRib(child.rib))
                is ScreenComponent.Child.DialogRib -> parent.addView(bindOtp(child.rib))
            }
        }
        binding.root
    }
}
