/*
 * Builds the offer screen from OfferBinding and pads its edges for the system bars. It links the
 * agreement text to rib.onContinue, throttles the confirm button into rib.onBack, and lets a dim
 * tap close the overlay. It also binds the overlay router so each active child is drawn as a blank
 * view or as the child's own view.
 */
package app.ui.offer

import android.os.SystemClock
import android.view.View
import app.deviceinfo.DeviceRootInfoContract
import app.renvonia.createView
import app.webpage2.ComponentScope
import databinding.OfferBinding
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import links.onLinkClick
import links.setTextWithLinks
import strings.OtpStrings
import throttle.ClickThrottle
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

internal fun ViewContext.createOfferView(rib: DeviceRootInfoContract): View {
    // Passing false leaves the view unattached, since the caller receives the root and attaches
    // it.
    val binding = OfferBinding.inflate(layoutInflater, parent, false)

    // Top padding tracks the status bar inset, so the content starts below it.
    binding.content.apply {
        applyInsetter {
            type(statusBars = true) {
                padding(top = true)
            }
        }
    }
    binding.confirmButton.apply {
        applyInsetter {
            type(navigationBars = true) {
                padding(bottom = true)
            }
        }
    }

    binding.userAgreementTextView.apply {
        setTextWithLinks(
            text = OtpStrings.userAgreementText,
            links = mapOf(
                "public-offer" to OtpStrings.publicOfferLink
            )
        )
        // Only "public-offer" is mapped, so that is the one link that reaches rib.onContinue.
        onLinkClick { rib.onContinue() }
    }

    binding.confirmButton.setOnClickListener {
        // Ignores taps that come within 500 ms of the previous accepted one.
        with(ClickThrottle) {
            val now = SystemClock.elapsedRealtime()
            // lastClickTime lives on ClickThrottle, not on this button. With lastClickTime 1000, a
            // tap at 1300 gives 300 and is dropped, while a tap at 1600 gives 600 and calls
            // onBack. A negative difference is also accepted.
            if (now - lastClickTime !in 0..500) {
                lastClickTime = now
                rib.onBack()
            }
        }
    }
    // Tapping the dimmed area outside the content closes the overlay.
    binding.root.setOnDimClickListener(rib::onCloseOverlay)
    attachChildOverlay(rib, binding.routerOverlay)
    return binding.root
}

private fun ViewContext.attachChildOverlay(
    rib: DeviceRootInfoContract,
    overlay: RouterOverlayLayout
) {
    overlay.bindRouter(
        rib.overlay,
        lifecycle,
        DeviceRootInfoContract.DeviceRootInfoChild.EmptyChild,
    ) { parent, newStack, _ ->
        when (val new = newStack.active.instance) {
            is DeviceRootInfoContract.DeviceRootInfoChild.EmptyChild -> {
                // An empty child is drawn as a blank View made with this context.
                parent.addView(View(context))
            }
            is DeviceRootInfoContract.DeviceRootInfoChild.RibChild -> {
                // Dragging the overlay is switched off while a rib child is shown.
                overlay.setRouterOverlayDraggable(false)
                // The cast fails with ClassCastException if the child is not a ComponentScope.
                val info = createView(rib = new.child as ComponentScope)
                info.apply {
                    // Bottom padding tracks the navigation bar inset, so the child view clears it.
                    applyInsetter {
                        type(navigationBars = true) {
                            padding(bottom = true)
                        }
                    }
                }
                parent.addView(info)
            }
        }
    }
}
