package cards

import android.view.View
import app.loyalty.card3.LoyaltyCardComponent
import app.ui.binding11.RecyclerBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.core.utils.diff
import ui.loyaltycard.CardListController

/**
 * The lottery attempts' card change: the user's cards, the selected one ticked; a tap hands that
 * card's number to the component.
 */
fun ViewContext.inflateCardList(rib: LoyaltyCardComponent): View {
    val binding = RecyclerBinding.inflate(layoutInflater, parent, false)
    val controller = CardListController(layoutInflater, binding.list, rib::setCardNumber)
    val renderer = diff<lottery3.LotteryAttemptsCardChangeState> {
        diff(get = { it.cards }, set = controller::setCards)
    }
    rib.state.subscribe(lifecycle) { renderer.render(it) }
    return binding.root
}
