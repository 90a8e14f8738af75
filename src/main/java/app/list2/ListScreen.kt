/*
 * Builds a recycler screen listing cards for a CardNumberComponent. A CardListController fills the
 * RecyclerView and forwards taps to onCardNumberChanged, and a diff renderer subscribed to the
 * component's state passes the cards to the controller.
 */
package app.list2

import android.view.View
import app.detail.di.CardNumberComponent
import app.loyaltycard.history.NorviTecHistoryChangeState
import app.ui.binding13.RecyclerLayoutBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import ui.loyaltycard.CardListController

fun ViewContext.create(rib: CardNumberComponent): View {
    val binding = RecyclerLayoutBinding.inflate(layoutInflater, parent, false)

    val controller = CardListController(
        layoutInflater = layoutInflater,
        view = binding.recyclerView,
        onClick = rib::onCardNumberChanged
    )

    val renderer: ViewRenderer<NorviTecHistoryChangeState> = bindRenderer(binding, controller)

    rib.state.subscribe(lifecycle, observer = renderer::render)

    return binding.root
}

private fun bindRenderer(
    binding: RecyclerLayoutBinding,
    controller: CardListController
): ViewRenderer<NorviTecHistoryChangeState> =
    diff<NorviTecHistoryChangeState> {
        // setCards is called only when the cards value differs from the one last rendered, not on
        // every state emission.
        diff(
            get = { it.cards },
            set = { cards -> controller.setCards(cards) }
        )
    }
