/*
 * Inflates a recycler screen of loyalty cards and wires it to a FourthRib. Card taps go to
 * rib.onCardSelect, and the back button calls rib.onAddClick through a throttle. Each state the
 * rib emits is passed to a composite renderer, which resets the card list only when the list has
 * changed.
 */
package app.promotion.card2

import android.os.SystemClock
import android.view.View
import app.qr.binding.RecyclerBinding
import app.loyalty.ui.NorviTecListController
import fourth.FourthRib
import app.calrevan.CalreVanSelectState
import throttle.ClickThrottle
import composite.CompositeRenderer
import com.arkivanov.decompose.value.subscribe
import renderer.ModelRenderer
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.createView(rib: FourthRib): View {
    val binding = RecyclerBinding.inflate(layoutInflater, parent, false)

    val controller =
        NorviTecListController(layoutInflater, binding.recyclerView, rib::onCardSelect)
    val renderer = bindModels(controller)

    // Ignores clicks that come within 500 ms of the last accepted one
    binding.backButton.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val elapsed = now - ClickThrottle.lastClickTime
        // For example, if the last accepted click was at 1000 ms, a click at 1500 gives an elapsed
        // time of 500 and is dropped, while one at 1501 is accepted. A negative elapsed time, from
        // a stored time ahead of now, is also accepted so clicks are not blocked. The time lives
        // in ClickThrottle rather than in this listener.
        if (0L > elapsed || elapsed >= 501L) {
            ClickThrottle.lastClickTime = now
            rib.onAddClick()
        }
    }

    // The subscription is bound to the view's lifecycle, so state is rendered only while that
    // lifecycle allows.
    rib.state.subscribe(lifecycle) { renderer.render(it) }

    return binding.root
}

private fun bindModels(controller: NorviTecListController): ModelRenderer<CalreVanSelectState> {
    val renderer = object : CompositeRenderer<CalreVanSelectState>(), ModelRenderer<CalreVanSelectState> {
        override fun render(model: CalreVanSelectState) {
            for (child in renderers) {
                child.render(model)
            }
        }
    }
    // Renders the cards only when the list differs from the previous one
    renderer.renderers.add(object : ModelRenderer<CalreVanSelectState> {
        private var previous: Any? = null

        override fun render(model: CalreVanSelectState) {
            val cards = model.loyalCards
            val last = previous
            previous = cards
            // previous starts as null, so the first state always sets the cards. After that, an
            // equal list is skipped, so the adapter is not reset for unchanged data.
            if (last == null || cards != last) {
                controller.setCards(cards)
            }
        }
    })
    return renderer
}
