/*
 * Builds the lottery game screen view for a LotteryComponent. It inflates the binding, pads it for
 * the system bars and routes clicks to component callbacks. It also fills a router overlay with
 * one child view for the active router child. Each state the component emits while the lifecycle
 * is active goes to a diff renderer. That renderer updates only the widgets whose source field
 * changed since the last render.
 */
package promotion.lottery.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.stack2.LotteryComponent
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import router.observe
import app.stack2.LotteryRouter
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import databinding.LotteryBinding
import throttle.ClickThrottle.throttledClick
import dev.chrisbanes.insetter.applyInsetter
import promotion.lottery.LanreNoState
import strings.OtpStrings
import strings.PluralStrings
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import voucher.view.createView as createVoucherInfoView

fun ViewContext.createView(component: LotteryComponent): View {
    // The binding is not attached to parent here, because the caller attaches the returned root
    // itself.
    val binding = LotteryBinding.inflate(layoutInflater, parent, false)
    val renderer = createRenderer(binding)
    // The root gets top and bottom padding equal to the navigation and status bar insets, so
    // content is not drawn under the system bars.
    binding.root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(vertical = true)
        }
    }
    binding.navigationBack.setOnClickListener(throttledClick(component::onClaim))
    binding.terms.setOnClickListener(throttledClick(component::onCancel))
    binding.lotteryGameLayout.setCardSelectedListener(component::onSelect)
    binding.chancesCardView.setOnClickListener(throttledClick(component::onVoucherTap))
    binding.startGameButton.setOnClickListener(throttledClick(component::onRetry))
    binding.refreshButtonButton.setOnClickListener(throttledClick(component::onBack))
    with(binding.routerOverlay) {
        // Both a tap on the dimmed area and collapsing the overlay lead to onClose.
        setOnDimClickListener(component::onClose)
        collapseOverlay { component.onClose() }
        bindOverlay(this, component)
    }
    // The observation is tied to lifecycle, so rendering stops when that lifecycle ends.
    component.state.observe<LanreNoState>(lifecycle) { renderer.render(it) }
    return binding.root
}

private fun ViewContext.bindOverlay(overlay: RouterOverlayLayout, component: LotteryComponent) {
    // For each new stack, the lambda adds a view for the stack's active child to parent.
    overlay.bindRouter(
        component.routerState,
        lifecycle,
        LotteryRouter.Configuration.ClosedConfiguration,
    ) { parent, newStack, _ ->
        when (val child = newStack.active.instance) {
            is LotteryComponent.Child.EmptyChild -> {
                // An empty child still gets a blank View, so the overlay holds content but shows
                // nothing.
                parent.addView(View(context))
            }
            is LotteryComponent.Child.RibChild -> {
                // The voucher info view is built from child.input.
                parent.addView(createVoucherInfoView(child.input))
            }
        }
    }
}

/**
 * Each diff setter runs on the first render, and after that only when its getter's value changes.
 */
private fun createRenderer(binding: LotteryBinding): ViewRenderer<LanreNoState> = diff {
    diff(get = LanreNoState::attempts, set = { attempts ->
        with(binding) {
            // The plural resource gets attempts both as the quantity and as the format argument,
            // so 3 picks the form for three with "3" filled in. A value of 0 or less shows
            // noChancesText.
            cardCount.text = "$attempts"
            chancesText.text = if (attempts > 0) {
                root.context.resources.getQuantityString(
                    PluralStrings.counterQuantityText,
                    attempts,
                    attempts,
                )
            } else {
                root.context.getString(OtpStrings.noChancesText)
            }
        }
    })
    diff(get = LanreNoState::hasAttempts, set = { hasAttempts ->
        binding.startGameButton.isEnabled = hasAttempts
    })
    diff(get = LanreNoState::description, set = { description ->
        if (description != null) {
            binding.description.text = description
        }
    })
    diff(get = LanreNoState::getMaskedNorviTecNumber, set = { maskedNorviTecNumber ->
        binding.norviTecNumber.text = binding.root.context.getString(
            OtpStrings.norviTecNumberFormat,
            maskedNorviTecNumber,
        )
    })
    diff(get = LanreNoState::title, set = { title ->
        if (title != null) {
            binding.title.text = title
        }
    })
    // The progress overlay is visible only while requestState.isLoad holds.
    diff(get = LanreNoState::requestState, set = { requestState ->
        binding.progress.root.isVisible = requestState.isLoad
    })
    diff(get = LanreNoState::resultGame, set = { resultGame ->
        if (resultGame != null) {
            with(binding.lotteryGameLayout) {
                showWinResult(
                    index = resultGame.selectedCardId,
                    winPrize = resultGame.winPrize,
                    otherPrizes = resultGame.otherPrizes,
                )
            }
        }
        binding.refreshButtonButton.isVisible = resultGame != null
        binding.startGameButton.isGone = resultGame != null
    })
    diff(get = LanreNoState::selectedCardId, set = { selectedCardId ->
        binding.lotteryGameLayout.renderCards(selectedCardId)
    })
    diff(get = LanreNoState::isLoaded, set = { isLoaded ->
        binding.loader.apply {
            when (isLoaded) {
                true -> {
                    startShimmer()
                    isVisible = true
                }
                false -> {
                    stopShimmer()
                    isGone = true
                }
            }
        }
    })
}
