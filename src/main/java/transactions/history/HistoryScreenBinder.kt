/*
 * Builds the history screen from an inflated layout and keeps it in step with the RIB. A
 * ReceiptListController drives the recycler view and forwards its events to the RIB, and click
 * listeners forward button taps to it as well. A diff-based renderer receives each AltaNoListState
 * and pushes only the parts that changed into the list and views. The overlay layout hosts
 * whichever child RIB the router marks active.
 */
package transactions.history

import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import throttle.ClickThrottle
import colors.OtpColors
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.ui.binding13.MainScreenBinding
import dev.chrisbanes.insetter.applyInsetter
import app.export.AltaNo
import app.card.state.AltaNoListState
import app.export.AltaNoRouter
import app.status2.LoadState
import app.model.HeaderViewRenderer
import app.model.Identifiable
import app.receipt.list.ReceiptListController
import app.list2.create
import strings.OtpStrings
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import pincode.addOnBackPressedCallback

/**
 * Creates the history View and binds the history RIB state into its views.
 */
fun ViewContext.createView(rib: AltaNo): View {
    val binding = MainScreenBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    // The controller owns the recycler view contents, and its callbacks are routed straight to the
    // matching rib methods.
    val receiptListController = ReceiptListController(
        layoutInflater = layoutInflater,
        view = binding.recyclerView,
        onShimmerShown = rib::onDismiss,
        onDetailedReceiptClick = rib::onItemClicked,
        onChangeHeaderText = rib::onCardNumberChanged
    )

    val renderer = createModelRenderer(binding, receiptListController)

    // Системные отступы (status bar и navigation bar) на overlay layout.
    val frameLayout = binding.overlay
    // Status and navigation bar insets become vertical padding on the overlay, so overlay children
    // stay clear of the system bars.
    frameLayout.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }

    bindListeners(binding, rib)

    // SwipeRefresh result должен сбросить спиннер после callback.
    binding.swipeRefresh.apply {
        setColorSchemeColors(
            ContextCompat.getColor(context, OtpColors.swipeRefreshColor)
        )
        setOnRefreshListener {
            rib.onReload()
            // The spinner is cleared as soon as the reload is requested, not when the reload
            // finishes.
            isRefreshing = false
        }
    }

    // Overlay RIBs для history.
    bindChildrenOverlay(this, rib, frameLayout)

    // Every emitted state goes to the renderer, which compares it with the previous one before
    // touching views.
    rib.state.observe<AltaNoListState>(lifecycle, observer = renderer::render)

    return binding.root
}

private fun bindListeners(
    binding: MainScreenBinding,
    rib: AltaNo,
) {
    binding.toolbar.setOnNavigationClickListener {
        rib.onRefreshClicked()
    }

    binding.overlay.setOnDimClickListener {
        rib.onClose()
    }

    binding.overlay.addOnBackPressedCallback {
        rib.onClose()
    }

    // All throttled views share one click timestamp, so a tap on any of them blocks taps on the
    // others for the throttle window.
    binding.titleView.throttleClick { rib.onRetry() }

    binding.contentFrame.throttleClick { rib.onRetry() }

    binding.refreshIcon.throttleClick { rib.onPullToRefresh() }

    binding.subtitleView.throttleClick { rib.onBack() }
}

/**
 * Runs [action] on click unless the last accepted click was less than 501 ms ago.
 */
private inline fun View.throttleClick(crossinline action: () -> Unit) {
    setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // A click is accepted when at least 501 ms have passed, or when the stored time is ahead
        // of the clock. For example, with the last click at 1000, a click at 1400 gives 400 and is
        // ignored, while a click at 1501 gives 501 and runs.
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            action()
        }
    }
}

/**
 * Показывает активный child RIB поверх history.
 */
private fun bindChildrenOverlay(
    host: ViewContext,
    rib: AltaNo,
    frameLayout: RouterOverlayLayout,
) {
    frameLayout.bindRouter(
        routerState = rib.routerState,
        lifecycle = host.lifecycle,
        initialChild = AltaNoRouter.RouterConfig.Default,
    ) { parent, newStack, _ ->
        val child = newStack.active.instance
        // A RibChild gets a real view built for its rib, and an EmptyChild gets a blank
        // placeholder View. Any other child type adds nothing.
        if (child is AltaNo.Child.RibChild) {
            create(child.rib).also(parent::addView)
        } else if (child is AltaNo.Child.EmptyChild) {
            parent.addView(View(context))
        }
    }
}

/**
 * Pure UI renderer for [AltaNoListState].
 * Renderer не меняет state; каждая часть перерисовывается только когда её значение изменилось.
 */
private fun createModelRenderer(
    binding: MainScreenBinding,
    receiptListController: ReceiptListController,
): ViewRenderer<AltaNoListState> = diff<AltaNoListState> {
    // Sections are first submitted as READY, then switched to COMPLETE when there are no items or
    // this is the last page. iconView is also set in the dateTitle block, so whichever block runs
    // last decides its visibility.
    diff(get = AltaNoListState::list, set = { status ->
        @Suppress("UNCHECKED_CAST")
        receiptListController.submitSections(status.items as Map<HeaderViewRenderer, List<Identifiable>>, LoadState.READY)
        val listComplete = status.items.isEmpty() || status.isLastPage
        if (listComplete) {
            receiptListController.updateState(LoadState.COMPLETE)
        }
        binding.emptyText.isVisible = status.items.isEmpty()
        val visible = binding.refreshIcon.isGone && status.items.isNotEmpty()
        binding.iconView.isVisible = visible
    })

    // The three flags are checked independently, so if several are true, the later block overrides
    // the earlier one.
    diff(get = AltaNoListState::requestHistoryState, set = { refreshState ->
        if (refreshState.isLoading) {
            receiptListController.updateState(LoadState.READY)
            binding.emptyText.isVisible = false
        }

        if (refreshState.isSuccess) {
            receiptListController.updateState(LoadState.COMPLETE)
            binding.recyclerView.isVisible = true
            binding.emptyText.isVisible = false
        }

        if (refreshState.isFailure) {
            receiptListController.updateState(LoadState.ERROR)
            binding.recyclerView.isVisible = false
            binding.emptyText.isVisible = true
        }
    })

    // The digits are inserted into a localized format string.
    diff(get = AltaNoListState::lastFourDigits, set = { cardNumber ->
        binding.subtitleView.text = binding.root.context.getString(
            OtpStrings.lastFourDigitsFormat,
            cardNumber
        )
    })

    // The range text wins over plain text, and a null for both shows an empty title. The filter
    // flag makes exactly one of iconView and refreshIcon visible.
    diff(get = AltaNoListState::dateTitle, set = { dateTitle ->
        binding.titleView.text = dateTitle.rangeDateText ?: dateTitle.text.orEmpty()
        binding.iconView.isVisible = !dateTitle.filterIsEnabled
        binding.refreshIcon.isVisible = dateTitle.filterIsEnabled
    })
}
