/*
 * Builds the Android view for a LanvaTec component: it inflates DetailBinding, pads it for the
 * system bars, sends taps and rating changes to the component, and mounts child and overlay views
 * from its router states. A diff-based renderer watches three LanvaTecState fields and updates
 * only the views tied to a field that changed. Both throttled click handlers share
 * ClickThrottle.lastClickTime, so an accepted tap on either one blocks the other for the same
 * window. The ViewContext lifecycle scopes the state observation and both router bindings.
 */
package norvitec.ui

import android.os.SystemClock
import android.view.View
import app.mitavan.LanvaTecState
import app.ui.binding5.DetailBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import dev.chrisbanes.insetter.applyInsetter
import lanvatec.LanvaTec
import lanvatec.NorviTecReceiptOverlayRouter
import statement.view2.createView as createOverlayView
import permission.ui.createPermissionView
import router.observe
import strings.OtpStrings
import throttle.ClickThrottle
import ui.format.CardNumberFormatter
import ui.format.bindAmountText
import ui.format.bindLabelGroup
import ui.format.setAmountText
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

fun ViewContext.createView(rib: LanvaTec): View {
    // Inflated without attaching to parent; the caller adds the returned root itself.
    val binding = DetailBinding.inflate(layoutInflater, parent, false)
    val renderer = createRenderer(binding)
    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    binding.summaryCard.setOnClickListener {
        // Ignores clicks that follow the previous accepted click within 500 ms.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        // Example: last accepted at 1000 ms, a tap at 1500 gives 500 and is dropped, while a tap
        // at 1501 gives 501 and is accepted; a negative gap is also accepted.
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            // The cast throws if the component's current state is not a LanvaTecState.
            val state = rib.getState().state as LanvaTecState
            val receiptId = state.purchaseDetails?.receiptId
            val receiptDate = state.purchaseDetails?.receiptDate
            // With either receipt field missing the tap does nothing, yet it has still used up the
            // throttle window.
            if (receiptId != null && receiptDate != null) {
                rib.onReceiptSelected(receiptId, receiptDate)
            }
        }
    }

    binding.ratingBar.setCustomOnRatingBarChangeListener(rib::selectIndex)
    // Starts the rating bar empty on each view creation.
    binding.ratingBar.setRating(0)

    val overlayLayout = binding.overlayLayout
    // Tapping the dimmed area behind an overlay is handled the same as a back press.
    overlayLayout.setOnDimClickListener(rib::onBack)
    overlayLayout.collapseOverlay(false, rib::onBack)
    // Close uses the same throttle, so it is ignored within 500 ms after a summary card tap.
    binding.imageView.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onClose()
        }
    }

    bindChildren(this, rib, binding)
    bindOverlays(this, rib, overlayLayout)
    // Binding and listeners are set up before observing, so every render lands on fully wired
    // views.
    rib.getState().observe(lifecycle, renderer::render)
    return binding.root
}

private fun bindChildren(
    viewContext: ViewContext,
    rib: LanvaTec,
    binding: DetailBinding
) {
    binding.routerView.children(rib.getRouterState(), viewContext.lifecycle) { parent, newStack, _ ->
        parent.removeAllViews()
        when (val config = newStack.active.instance) {
            is LanvaTec.ChildConfig.NoChild -> {
                // An empty placeholder View stands in when there is no active child.
                parent.addView(
                    View(context)
                )
            }

            is LanvaTec.ChildConfig.RibChild -> {
                parent.addView(createPermissionView(config.parent))
            }
        }
    }
}

private fun bindOverlays(
    viewContext: ViewContext,
    rib: LanvaTec,
    layout: RouterOverlayLayout
) {
    // OverlayEmpty is handed to the router binding as the configuration that means no overlay.
    layout.bindRouter(
        rib.getOverlayState(),
        viewContext.lifecycle,
        NorviTecReceiptOverlayRouter.OverlayConfiguration.OverlayEmpty
    ) { parent, newStack, _ ->
        when (val config = newStack.active.instance) {
            is LanvaTec.OverlayChildConfig.OverlayRibChild -> {
                // Dragging is turned off whenever a receipt overlay is shown.
                layout.setRouterOverlayDraggable(false)
                parent.addView(createOverlayView(config.parent))
            }
            is LanvaTec.OverlayChildConfig.NoOverlayChild -> {
                parent.addView(View(context))
            }
        }
    }
}

/**
 * Each diff block runs its setter on the first render and afterwards only when its selected field
 * changes.
 */
private fun createRenderer(binding: DetailBinding): ViewRenderer<LanvaTecState> =
    diff {
        diff(get = LanvaTecState::purchaseDetails, set = { current ->
            if (current != null) {
                binding.descriptionView.setText(current.createdAt)
                Glide.with(binding.badgeView.context)
                    .load(current.serviceLogo)
                    .apply(RequestOptions().circleCrop())
                    .into(binding.badgeView)
                binding.footerTextView.setText(current.serviceTitle)
                binding.dateView.setText(current.marketAddress)
                binding.reviewCountView.bindAmountText(current.amount, OtpStrings.amountFormat)
                binding.infoLayout.bindLabelGroup(current.accruedTotal, OtpStrings.accrualFormat)
                binding.infoLayout.setAmountText(current.accruedTotal)
                binding.tagsLayout.bindLabelGroup(current.onePercent, OtpStrings.accrualFormat)
                binding.priceView.setText(
                    binding.root.context.getString(
                        OtpStrings.percentFormat,
                        current.percentage ?: "1%"
                    )
                )
                binding.priceLayout.bindLabelGroup(current.birthday, OtpStrings.accrualFormat)
                binding.ratingLayout.bindLabelGroup(current.additional, OtpStrings.accrualFormat)
                binding.ratingsContainer.bindLabelGroup(current.product, OtpStrings.accrualFormat)
                binding.actionsLayout.bindLabelGroup(current.debit, OtpStrings.debitFormat)
                binding.actionsLayout.setAmountText(current.debit)
                // A new formatter is created on each purchaseDetails change.
                binding.subtitleView.setText(CardNumberFormatter().format(current.cardNumber))
                binding.footerLayout.visibility =
                    if (current.isVotingAvailable) View.VISIBLE else View.GONE
                // Hidden when there is no receipt id, which matches the click handler that needs
                // one.
                binding.summaryCard.visibility = if (current.receiptId == null) View.GONE else View.VISIBLE
            }
        })

        diff(get = LanvaTecState::cardTitle, set = { current ->
            binding.titleView.text = current ?: binding.root.context.getString(OtpStrings.defaultCardTitle)
        })

        diff(get = LanvaTecState::isRequestingStoreReview, set = { current ->
            binding.emptyState.root.visibility = if (current) View.VISIBLE else View.GONE
        })
    }
