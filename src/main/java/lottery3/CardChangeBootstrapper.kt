/*
 * Loads cards once when the store starts. It launches a coroutine that takes the result of the
 * DAO's clear() and keeps only ACTIVE entities. It then converts those entities to renderers on
 * the main dispatcher and dispatches CardsLoaded, which the executor receives.
 */
package lottery3

import app.card4.NewsDao
import app.data.model.AccountStatus
import app.card5.NorviTecEntity
import app.format4.asUi
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import norvitec.NorviTecViewRenderer
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loyalty.card3.CardNumberHolder

class CardChangeBootstrapper(
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val payload: CardNumberHolder,
) : CoroutineBootstrapper<CardChangeAction>() {

    override fun invoke() {
        scope.launch {
            val cards = (norviTecEntityDao.clear() as List<NorviTecEntity>).filter { it.state == AccountStatus.ACTIVE }
                .let { loyalCards ->
                    withContext(coroutineDispatchers.main) {
                        // Conversion runs on the main dispatcher, and each entity yields exactly
                        // one renderer, so the list size equals the ACTIVE count.
                        loyalCards.map { it.asUi(true, payload.cardNumber).state as NorviTecViewRenderer }
                    }
                }

            CardChangeAction.CardsLoaded(cards).dispatchAction()
        }
    }

    private fun CardChangeAction.dispatchAction() {
        dispatch(this)
    }

}
