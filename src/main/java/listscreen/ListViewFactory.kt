/*
 * Builds the list screen's view and connects it to the listener's state. It inflates the binding
 * and hooks a promotion banner controller to the recycler view. Three click listeners send
 * navigation targets, throttled through the shared `ClickThrottle` timestamp. The saved scroll
 * position is applied once, and then a diffing renderer is subscribed to the state for the view's
 * lifecycle.
 */
package listscreen

import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import app.promotion.banner.PromotionBannerController
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import listbinding.ListBinding
import navigation.NavigationTarget
import promotion.dashboard.PromotionDashboardState
import ui.language.ListListener

fun ViewContext.createView(rib: ListListener): View {

    val context = this
    val binding = ListBinding.inflate(context.layoutInflater, parent, false)
    // The scroll callback goes straight to `scrollToIndex`, while the selection callback drops
    // null ids, so `selectIndex` only ever gets a non-null id.
    val promotionBannerController = PromotionBannerController(
        layoutInflater, binding.recyclerView,
        rib::scrollToIndex, { id -> id?.let(rib::selectIndex) }
    )
    val renderer = binding.createPresenter(promotionBannerController)

    // Each click is ignored if it comes within 500 ms of the previous accepted one.
    binding.titleTextView.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // For example, if the last accepted click was at 1000 and this one is at 1400, the
        // difference is 400, which is in range, so the click is dropped; at 1501 the difference is
        // 501, so it passes. `lastClickTime` is one shared field, so a click on any of these
        // views, or on the menu screen's buttons, blocks the others for the same window.
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onHolderShown(NavigationTarget.TEXT)
        }
    }
    binding.titleContainer.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onHolderShown(NavigationTarget.SPACE)
        }
    }
    binding.navigationTextView.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - ClickThrottle.lastClickTime !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onHolderHidden(NavigationTarget.IMAGE)
        }
    }
    // The scroll position is read once from the current state value before subscribing, so later
    // state changes to it do not move the list.
    binding.recyclerView.scrollToPosition(
        rib.state.value.promotionScrollPosition
    )

    // Each emitted state goes to the diffing renderer, and the subscription is bound to the view
    // context's lifecycle.
    rib.state.subscribe(
        lifecycle,
        observer = renderer::render
    )

    return binding.root
}

/**
 * `diff` calls a setter only when its selected field differs from the last rendered state, so an
 * unchanged promotions list is not resubmitted to the controller.
 */
private fun ListBinding.createPresenter(controller: PromotionBannerController): ViewRenderer<PromotionDashboardState> =
    diff {
        // When `hasPromotions` is false, the whole root view is hidden, not just the list.
        diff(
            get = PromotionDashboardState::hasPromotions,
            set = root::isVisible::set
        )
        diff(
            get = PromotionDashboardState::promotions,
            set = controller::submit
        )
    }
