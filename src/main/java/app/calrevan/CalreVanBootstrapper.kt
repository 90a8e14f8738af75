/*
 * Runs once when the store starts: it reads the stored card entities, turns each into a
 * NorviTecUiModel compared against the payload's value, and dispatches the whole list as one
 * LoadCardsAction for the executor.
 */
package app.calrevan

import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.cards.mapper.toCardItem
import support.BalanceVisibilitySupport
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyalcardmodel.NorviTecUiModel
import loyalcardselect.NorviTecSelectInput
import state.comparison.createComparison

class CalreVanBootstrapper(
    private val balanceVisibilitySupport: BalanceVisibilitySupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val payload: NorviTecSelectInput
) : CoroutineBootstrapper<NorviTecAction>() {

    override fun invoke(){
        scope.launch {
            // The flag is read once before mapping, so every card in a single load uses the same
            // value.
            val shouldMask = balanceVisibilitySupport.isVisible()

            val entities = norviTecEntityDao.clear() as List<NorviTecEntity>

            // Map the stored entities to UI models off the main dispatcher
            val cards = withContext(coroutineDispatchers.default) {
                // A comparison state that is not a NorviTecUiModel throws ClassCastException here,
                // and no action is dispatched.
                entities.map { it.toCardItem(shouldMask).value.createComparison(payload.value).state as NorviTecUiModel }
            }

            // An empty entity list still dispatches, which yields an empty card list in state.
            dispatch(NorviTecAction.LoadCardsAction(cards))
        }
    }
}
