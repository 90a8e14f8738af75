/*
 * Builds the overlay view for a BralaRoSettingsComponent and wires its controls to that component.
 * Inset, dim, back and close handlers are attached first. The footer and description are then
 * filled from a single read of state.value, so they do not follow later state changes. Both action
 * buttons share one ClickThrottle timestamp, and attachRouter finally renders the active entry of
 * childStack inside the overlay.
 */
package app.router.overlay

import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import app.feature.applyFeature
import app.featureflags.CashbackAlertInSettingsFlag
import app.rib.confirm.createConfirmView
import binding.RouterOverlayBinding
import colors.OtpColors
import dev.chrisbanes.insetter.applyInsetter
import strings.OtpStrings
import bralaro.BralaRoSettingsComponent
import throttle.ClickThrottle
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater

/**
 * Overlay-экран настроек налогового кешбэка.
 */
internal fun ViewContext.createOverlay(rib: BralaRoSettingsComponent): View {
    val binding = RouterOverlayBinding.inflate(layoutInflater, parent, false)
    val rootView = binding.root

    rootView.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    // Dim taps and the collapse callback both go to onBack, while the toolbar navigation button
    // goes to onClose.
    rootView.setOnDimClickListener { rib.onBack() }
    rootView.collapseOverlay(false) { rib.onBack() }
    binding.toolbar.setOnNavigationClickListener { rib.onClose() }

    binding.bralaRoAlert.applyFeature(CashbackAlertInSettingsFlag())

    binding.footerText.text = rib.state.value.formatPhoneNumber()

    binding.changePhoneTextView.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val lastClick = ClickThrottle.lastClickTime()
        val delta = now - lastClick
        // A click counts only when more than 500 ms have passed since the stored time, or when the
        // delta is negative. With a stored 1000 and now 1300 the click is dropped; at 1600 it runs
        // and stores 1600. Both buttons share this timestamp, so a tap on one briefly blocks the
        // other.
        if (delta !in 0..500) {
            ClickThrottle.updateLastClickTime(now)
            rib.onDismiss()
        }
    }

    binding.deleteCashbackTextView.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val lastClick = ClickThrottle.lastClickTime()
        val delta = now - lastClick
        if (delta !in 0..500) {
            ClickThrottle.updateLastClickTime(now)
            rib.onRetry()
        }
    }

    val descriptionText = binding.descriptionText
    // Text and colour are picked together from isAvailable, so both branches must be kept in step.
    if (rib.state.value.isAvailable) {
        descriptionText.text = binding.root.context.getString(OtpStrings.available)
        descriptionText.setTextColor(ContextCompat.getColor(descriptionText.context, OtpColors.available))
    } else {
        descriptionText.text = binding.root.context.getString(OtpStrings.unavailable)
        descriptionText.setTextColor(ContextCompat.getColor(descriptionText.context, OtpColors.unavailable))
    }

    // Привязываем дочерний стек к overlay
    attachRouter(this, rib, binding.root)

    return binding.root
}

/**
 * On each stack change the active child is cast to Child and turned into a view: Empty adds a
 * blank View and RibChild adds its confirm view. The cast throws if the active instance is not a
 * Child.
 */
private fun attachRouter(screen: ViewContext, rib: BralaRoSettingsComponent, overlay: RouterOverlayLayout) {
    overlay.bindRouter(
        rib.childStack,
        screen.lifecycle,
        BralaRoSettingsComponent.Child.Empty
    ) { parent, newStack, _ ->
        val child = newStack.active.instance as BralaRoSettingsComponent.Child
        when (child) {
            is BralaRoSettingsComponent.Child.Empty -> {
                val empty = View(context)
                parent.addView(empty)
            }

            is BralaRoSettingsComponent.Child.RibChild -> {
                val view = createConfirmView(child.rib)
                parent.addView(view)
            }
        }
    }
}
