package lottery3

import app.card4.NewsDao
import app.data.model.AccountStatus
import app.format4.AmountFormatter
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loyalty.card3.CardNumberHolder

class CardChangeBootstrapper(
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val payload: CardNumberHolder,
) : d1.e_2<CardChangeAction>() {

    override fun invoke() {
        d().launch {
            // Only ACTIVE cards are kept; when none are, an empty CardsLoaded is still dispatched.
            val cards = norviTecEntityDao.clear().filter { it.state == AccountStatus.ACTIVE }
                .let { loyalCards ->
                    withContext(coroutineDispatchers.main) {
                        // Mapping runs on the main dispatcher, and every card gets the same
                        // payload.cardNumber.
                        loyalCards.map { AmountFormatter.toUiItem(it, true, payload.cardNumber).value }
                    }
                }

            CardChangeAction.CardsLoaded(cards).dispatchAction()
        }
    }

    private fun CardChangeAction.dispatchAction() {
        c(this)
    }

}
