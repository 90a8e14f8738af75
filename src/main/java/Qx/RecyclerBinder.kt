/*
 * Builds the card list screen: card taps go to Screen.selectItem, the back button calls
 * Screen.refresh with a click throttle, and each Screen.state, bound to the view lifecycle, passes
 * through a composite renderer holding ToListRenderer, which fills the CardListBinder adapter.
 */
package Qx

import android.os.SystemClock
import android.view.View
import app.cards.list.CardListBinder
import throttle.ClickThrottle
import app.qr.binding.RecyclerBinding
import observe.bind
import app.pages.Screen
import app.qr.cardselect.CardSelectState
import renderer.ModelRenderer
import composite.CompositeRenderer
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater

fun ViewContext.inflateBrireVik(
    rib: Screen,
): View {
    val binding = RecyclerBinding.inflate(layoutInflater, parent, false)

    // Связь адаптера с presenter/rib
    val listRenderer = createListRenderer(
        cardBinder = CardListBinder(
            layoutInflater,
            binding.recyclerView,
            rib::selectItem
        )
    )

    // Кнопка добавления, повторные нажатия чаще чем раз в 500 мс игнорируются
    binding.backButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Passes if 501 ms or more have elapsed, or if the difference is negative; e.g. last
        // accepted at 1000, a click at 1400 gives 400 and is dropped, one at 1501 gives 501 and
        // refreshes.
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.refresh()
        }
    }
    // Слушаем стейт пресентера
    rib.state.bind<CardSelectState>(lifecycle) { listRenderer.render(it) }

    return binding.root
}

private fun createListRenderer(
    cardBinder: CardListBinder
): ModelRenderer<CardSelectState> = object : CompositeRenderer<CardSelectState>(), ModelRenderer<CardSelectState> {
    init {
        renderers += ToListRenderer(cardBinder)
    }

    override fun render(model: CardSelectState) {
        renderers.forEach { it.render(model) }
    }
}

// Передаёт список карт в адаптер только при его изменении
private class ToListRenderer(
    private val cardBinder: CardListBinder
) : ModelRenderer<CardSelectState> {
    private var previousState: List<*>? = null

    override fun render(model: CardSelectState) {
        val newState = model.bankCards
        // also returns the stored list before replacing it, so oldState is the list from the
        // previous render.
        val oldState = previousState.also { previousState = newState }
        when {
            // oldState is null on the first render, so the adapter is always filled once; after
            // that only lists unequal by equals reach it.
            oldState == null || newState != oldState -> cardBinder.adapter(newState)
        }
    }
}
