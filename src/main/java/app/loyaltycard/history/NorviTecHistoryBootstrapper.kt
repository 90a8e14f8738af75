/*
 * Loads card entities through the DAO and keeps only those whose state is ACTIVE. It maps each one
 * to a list item on the main dispatcher, passing true and the payload's card number, and hands the
 * rendered list to the executor as a CardsLoaded action.
 */
package app.loyaltycard.history

import app.card4.NewsDao
import app.data.model.AccountStatus
import app.detail.di.CardNumberState
import app.card5.NorviTecEntity
import app.format.toListItem
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import norvitec.NorviTecViewRenderer

class NorviTecHistoryBootstrapper(
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val payload: CardNumberState
) : CoroutineBootstrapper<NorviTecHistoryChangeAction>() {

    override operator fun invoke() {
        scope.launch {
            val cards = (norviTecEntityDao.clear() as List<NorviTecEntity>)
                .filter { it.state == AccountStatus.ACTIVE }
            // Only the mapping to view items runs on the main dispatcher; loading and filtering
            // stay on the scope's own context.
            val cardsAdapters = withContext(coroutineDispatchers.main) {
                cards.map { it.toListItem(true, payload.cardNumber).state as NorviTecViewRenderer }
            }
            // Runs after withContext returns, so dispatch happens back in the bootstrapper scope's
            // context.
            dispatch(NorviTecHistoryChangeAction.CardsLoaded(cardsAdapters))
        }
    }
}
