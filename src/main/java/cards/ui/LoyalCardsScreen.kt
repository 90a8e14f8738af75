/*
 * Builds the loyalty card screen for an InputComponent and keeps it in sync with the component's
 * SelriNorState. createView inflates the layout, wires a cards adapter to the component's
 * callbacks, binds the current cards once and attaches throttled button handlers. Later state
 * changes flow through the composite renderer from createRenderer. Its child renderers each react
 * only to changes in one field and share the captured cards and cardsState values, so by the end
 * of each pass applyState has used the latest of both.
 */
package cards.ui

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import composite.CompositeRenderer
import renderer.ModelRenderer
import router.observe
import dashboard.DashboardCardsAdapter
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import com.arkivanov.essenty.lifecycle.doOnResume
import cards.dashboard.SelriNorState
import cards.dashboard.SelriNorState.CardsState
import databinding.LoyalCardsBinding
import drawables.Backgrounds
import highlight.OvalHighlighter
import app.cardinput.InputComponent
import app.render.CardRenderer
import app.render.NorviTecViewRenderer
import app.spotlight.SpotlightView
import strings.OtpStrings
import throttle.ClickThrottle

fun ViewContext.createView(component: InputComponent): View {
    val binding = LoyalCardsBinding.inflate(layoutInflater, parent, false)
    val inflater = layoutInflater
    val cardsAdapter = DashboardCardsAdapter(
        inflater,
        binding.rvCards,
        component::onCardNumberSubmitted,
        component::onCloseClicked,
        component::onIndexSelected,
        component::onScanCardClicked,
        component::onCardNumberScanned,
        component::onCardNumberCleared,
        component::onCardNumberChanged,
        component::onPhoneNumberEntered,
        component::onPhoneNumberCleared,
        component::onRetryClicked,
        component::onDismissClicked,
        component::onPhoneNumberSubmitted,
        component::onCancelClicked,
    ).apply {
        // Binds the current state once, before any observer fires. The cast assumes the state is a
        // SelriNorState and throws otherwise.
        bindCards(
            cards = (component.state.state as SelriNorState).cards,
            cardsState = (component.state.state as SelriNorState).cardsState
        )
    }

    binding.visibilityButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Both buttons share the ClickThrottle timestamp, so a click on one also blocks the other
        // for the same window, and a negative interval is accepted. Example: last click at 1000
        // and now 1400 gives 400, which is dropped; now 1501 gives 501, which passes.
        val interval = elapsedRealtime - ClickThrottle.lastClickTime()
        // Ignores clicks that follow the previous one within 500 ms
        if (interval < 0L || interval >= 501L) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            component.onBackClicked()
        }
    }

    binding.addCardButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val interval = elapsedRealtime - ClickThrottle.lastClickTime()
        if (interval < 0L || interval >= 501L) {
            ClickThrottle.updateLastClickTime(elapsedRealtime)
            // This button calls onBackPressed, while the other button calls onBackClicked.
            component.onBackPressed()
        }
    }

    val spotlightView = SpotlightView(context).apply {
        // Tapping the spotlight target clears the component's loading flag.
        onTargetClick = { component.setLoading(false) }
    }

    // Every resume returns the list to its first item.
    lifecycle.doOnResume {
        binding.rvCards.scrollToPosition(0)
    }

    val renderer = createRenderer(binding, cardsAdapter, spotlightView)
    // Every emitted state goes to the composite, and its children decide which parts changed.
    component.state.observe<SelriNorState>(lifecycle) { renderer.render(it) }

    return binding.root
}

/**
 * Sets view visibility from cards and cardsState and rebinds the adapter. Both the cards renderer
 * and the cardsState renderer call it.
 */
private fun applyState(
    binding: LoyalCardsBinding,
    cards: List<CardRenderer>,
    cardsState: CardsState,
    cardsAdapter: DashboardCardsAdapter,
) {
    binding.visibilityButton.isVisible = cards.isNotEmpty()

    // Here the flag only feeds rvCards visibility. Example: with empty cards and CardsState.None
    // it is false, so rvCards is hidden; with empty cards and any other state, rvCards stays
    // shown.
    val isAddCardButtonVisible = when {
        cards.any { it is NorviTecViewRenderer } -> false
        cardsState != CardsState.None -> true
        else -> false
    }

    binding.rvCards.isVisible = cards.isNotEmpty() || isAddCardButtonVisible

    cardsAdapter.bindCards(
        cards = cards,
        cardsState = cardsState,
    )
}

private fun createRenderer(
    binding: LoyalCardsBinding,
    cardsAdapter: DashboardCardsAdapter,
    spotlightView: SpotlightView,
): ModelRenderer<SelriNorState> {
    // Passes each model to its children in the order they were added.
    val renderer = object : CompositeRenderer<SelriNorState>(), ModelRenderer<SelriNorState> {
        override fun render(model: SelriNorState) {
            renderers().forEach { it.render(model) }
        }
    }
    // These are shared by the child renderers so each can apply the other field's latest value.
    // They start as empty and None until the first render.
    var cards: List<CardRenderer> = emptyList()
    var cardsState = CardsState.None

    // Each part is applied only when its value differs from the last rendered one
    renderer.renderers().add(object : ModelRenderer<SelriNorState> {
        // Null means nothing has been rendered yet, which forces the first model through.
        private var oldValue: List<CardRenderer>? = null

        override fun render(model: SelriNorState) {
            val newCards = model.cards
            val previous = oldValue
            oldValue = newCards
            if (previous == null || newCards != previous) {
                cards = newCards
                applyState(binding, cards, cardsState, cardsAdapter)
            }
        }
    })

    // This is added after the cards renderer, so on the first pass applyState runs twice: first
    // with the default None state, then with the model's state.
    renderer.renderers().add(object : ModelRenderer<SelriNorState> {
        private var oldValue: CardsState? = null

        override fun render(model: SelriNorState) {
            val state = model.cardsState
            val previous = oldValue
            oldValue = state
            if (previous == null || state != previous) {
                cardsState = state
                applyState(binding, cards, cardsState, cardsAdapter)
            }
        }
    })

    renderer.renderers().add(object : ModelRenderer<SelriNorState> {
        private var oldValue: Boolean? = null

        override fun render(model: SelriNorState) {
            val isShowcaseAllowed = model.isShowcaseAllowed
            val previous = oldValue
            oldValue = isShowcaseAllowed
            if (previous == null || isShowcaseAllowed != previous) {
                binding.visibilityButton.setBackgroundResource(
                    if (isShowcaseAllowed) Backgrounds.SHOWCASE_ON else Backgrounds.SHOWCASE_OFF
                )
            }
        }
    })

    renderer.renderers().add(object : ModelRenderer<SelriNorState> {
        private var oldValue: Int? = null

        override fun render(model: SelriNorState) {
            val scrollAfterCard = model.scrollAfterCardAdded
            val previous = oldValue
            oldValue = scrollAfterCard
            // A null target is skipped but still recorded, so the next non-null value scrolls even
            // if it equals the value before the null.
            if ((previous == null || scrollAfterCard != previous) && scrollAfterCard != null) {
                // This uses the cards set earlier in the same pass. Without a NorviTecViewRenderer
                // the position shifts by one, so 2 scrolls to 3, or to 2 when one is present.
                val toPosition =
                    if (cards.any { it is NorviTecViewRenderer }) scrollAfterCard else scrollAfterCard + 1
                binding.rvCards.smoothScrollToPosition(toPosition)
            }
        }
    })

    renderer.renderers().add(object : ModelRenderer<SelriNorState> {
        private var oldValue: Boolean? = null

        override fun render(model: SelriNorState) {
            val isEnabled = model.showcaseEnabled
            val previous = oldValue
            oldValue = isEnabled
            if (previous == null || isEnabled != previous) {
                if (isEnabled) {
                    spotlightView.show(
                        binding.addCardButton,
                        OvalHighlighter(binding.root.context),
                        binding.root.context.getString(OtpStrings.spotlightText),
                        80,
                    )
                } else {
                    // This also runs on the first render when the showcase is disabled.
                    spotlightView.dismiss()
                }
            }
        }
    })

    return renderer
}
