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
import com.arkivanov.decompose.value.observe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import app.ui.binding13.MainScreenBinding
import dev.chrisbanes.insetter.applyInsetter
import app.export.AltaNo
import model.LoyaltyState
import app.status2.LoadState
import app.receipt.list.ReceiptListController
import app.list2.ListScreen
import strings.OtpStrings
import uz.korzinka.go.ui.view.router.RouterOverlayLayout

/**
 * Creates the history View and binds the history RIB state into its views.
 */
fun ViewContext.createView(rib: AltaNo): View {
    // attachToParent is false because the root is returned and attached by the caller.
    val binding = MainScreenBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    val receiptListController = ReceiptListController(
        layoutInflater = layoutInflater,
        recyclerView = binding.recyclerView,
        onLoadMore = rib::onRequestHistory,
        onReceiptClick = rib::onOpenDetailsReceipt,
        onHeaderTextChange = rib::onChangeHeaderText
    )

    val renderer = createModelRenderer(binding, receiptListController)

    // Системные отступы (status bar и navigation bar) на overlay layout.
    val frameLayout = binding.routerOverlay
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
            isRefreshing = false
        }
    }

    // Overlay RIBs для history.
    bindChildrenOverlay(this, rib, frameLayout)

    // The renderer only receives state from here on, for as long as the lifecycle is active.
    rib.state.observe(lifecycle, observer = renderer::render)

    return binding.root
}

private fun bindListeners(
    binding: MainScreenBinding,
    rib: AltaNo,
) {
    binding.toolbar.setOnBackClickListener {
        rib.onCloseHistory()
    }

    binding.routerOverlay.setOnDimClickListener {
        rib.onCloseOverlay()
    }

    binding.routerOverlay.setOnBackPressedListener {
        rib.onCloseOverlay()
    }

    binding.dateFilter.throttleClick { rib.onRetry() }

    binding.dateIconContainer.throttleClick { rib.onRetry() }

    binding.resetDateFilterChip.throttleClick { rib.onPullToRefresh() }

    binding.cardFilter.throttleClick { rib.onBack() }
}

/**
 * Runs [action] on click unless the last accepted click was less than 501 ms ago.
 */
private inline fun View.throttleClick(crossinline action: () -> Unit) {
    setOnClickListener {
        // ClickThrottle.lastClickTime is one shared value, so an accepted click on any throttled
        // view blocks all of them for 501 ms.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // A negative gap is accepted rather than blocking. Only accepted clicks move
        // lastClickTime, so rapid tapping cannot stretch the window. Example: accepted at 1000 ms,
        // a tap at 1400 is dropped and one at 1501 runs.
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
    frameLayout.childrenOverlay(
        routerStateSource = rib.routerState,
        lifecycle = host.lifecycle,
        emptyChild = AltaNo.Child.EmptyChild,
    ) { parent, newStack, _ ->
        val child = newStack.active.instance
        if (child is AltaNo.Child.RibChild) {
            ListScreen.create(this, child.rib).also(parent::addView)
        } else if (child is AltaNo.Child.EmptyChild) {
            // A blank View fills the overlay when no child RIB is active.
            parent.addView(View(context))
        }
    }
}

/**
 * Pure UI renderer for [LoyaltyState].
 * Renderer не меняет state; каждая часть перерисовывается только когда её значение изменилось.
 */
private fun createModelRenderer(
    binding: MainScreenBinding,
    receiptListController: ReceiptListController,
): ViewRenderer<LoyaltyState> = diff<LoyaltyState> {
    diff(get = LoyaltyState::status, set = { status ->
        receiptListController.submitSections(status.items, LoadState.READY)
        val listComplete = status.items.isEmpty() || status.isLastPage
        if (listComplete) {
            receiptListController.updateState(LoadState.COMPLETE)
        }
        binding.emptyTransactions.isVisible = status.items.isEmpty()
        val visible = binding.resetDateFilterChip.isGone && status.items.isNotEmpty()
        binding.dateFilterChip.isVisible = visible
    })

    // This block runs after the status block and may override its emptyTransactions visibility in
    // the same render.
    diff(get = LoyaltyState::requestHistoryState, set = { refreshState ->
        if (refreshState.isLoading) {
            receiptListController.updateState(LoadState.READY)
            binding.emptyTransactions.isVisible = false
        }

        if (refreshState.isSuccess) {
            receiptListController.updateState(LoadState.COMPLETE)
            binding.recyclerView.isVisible = true
            binding.emptyTransactions.isVisible = false
        }

        if (refreshState.isFailure) {
            receiptListController.updateState(LoadState.ERROR)
            binding.recyclerView.isVisible = false
            binding.emptyTransactions.isVisible = true
        }
    })

    diff(get = LoyaltyState::lastFourDigits, set = { cardNumber ->
        binding.cardFilter.text = binding.root.context.getString(
            OtpStrings.lastFourDigitsFormat,
            cardNumber
        )
    })

    diff(get = LoyaltyState::dateTitle, set = { dateTitle ->
        binding.dateFilter.text = dateTitle.rangeDateText ?: dateTitle.text.orEmpty()
        binding.dateFilterChip.isVisible = !dateTitle.filterIsEnabled
        binding.resetDateFilterChip.isVisible = dateTitle.filterIsEnabled
    })
}
