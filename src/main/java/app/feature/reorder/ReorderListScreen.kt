/*
 * Builds a card reordering screen. A CardListController shows the cards in the recycler view and
 * reports moves straight to component.onItemsMoved. A throttled button sends onSaveOrderClicked.
 * State from component.state flows through ChildLifecycleBinder into a composite with a single
 * renderer, which hands the card list to the controller.
 */
package app.feature.reorder

import android.os.SystemClock
import android.view.View
import app.cards2.CardListController
import cardorder.ChangeCardOrderState
import app.binding5.ScrollBinding
import app.loyalty.history.ChangeCardOrderComponent
import composite.CompositeRenderer
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import dev.chrisbanes.insetter.applyInsetter
import app.lifecycle.ChildLifecycleBinder
import renderer.ModelRenderer
import throttle.ClickThrottle

fun inflateReorderScreen(
    viewContext: ViewContext,
    component: ChangeCardOrderComponent,
): View {
    val binding = ScrollBinding.inflate(InflaterUtils.inflater(viewContext), viewContext.parent, false)

    // The controller drives the recycler view, and item moves go directly to the component rather
    // than through rendered state.
    val cardListController = CardListController(
        inflater = InflaterUtils.inflater(viewContext),
        recyclerView = binding.recyclerView,
        onItemsMoved = component::onItemsMoved
    )

    val renderer = createReorderRenderer(binding, cardListController)

    binding.root.applyInsetter {
        type(ime = true) {
            padding(
                bottom = true,
            )
        }
    }

    binding.button.setOnClickListener {
        // Ignores clicks that come within 500 ms of the previous accepted one
        val currentTime = SystemClock.elapsedRealtime()
        val timeDiff = currentTime - ClickThrottle.lastClickTime()
        // The timestamp is read from and stored in ClickThrottle, which the OTP resend click also
        // uses, so an accepted click there within 500 ms drops this one as well.
        if (timeDiff !in 0..500L) {
            ClickThrottle.updateLastClickTime(currentTime)
            component.onSaveOrderClicked()
        }
    }

    ChildLifecycleBinder.bind(component.state, viewContext.lifecycle, render = renderer::render)

    return binding.root
}

// Passes the card list on only when it has changed
private fun createReorderRenderer(
    binding: ScrollBinding,
    cardListController: CardListController,
): ModelRenderer<Any> {
    return CompositeReorderRenderer().apply {
        renderers += object : ModelRenderer<Any> {
            private var state: List<*>? = null

            override fun render(model: Any) {
                model as ChangeCardOrderState
                val current = model.cards
                val lastState = state
                state = current
                // Lists are compared by equality: a new list with equal cards in the same order is
                // skipped, while a reordered list is passed to setCards.
                if (lastState == null || current != lastState) {
                    cardListController.setCards(current)
                }
            }
        }
    }
}

/**
 * Forwards each model to every added renderer in turn; the renderer casts it to
 * ChangeCardOrderState, so any other model type throws.
 */
private class CompositeReorderRenderer : CompositeRenderer<Any>(), ModelRenderer<Any> {
    override fun render(model: Any) {
        renderers.forEach { it.render(model) }
    }
}
