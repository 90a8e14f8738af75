package app.loyaltycard.history

import app.card4.NewsDao
import app.data.model.AccountStatus
import app.detail.di.CardNumberState
import app.format.MoneyFormatter
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NorviTecHistoryBootstrapper(
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NewsDao,
    private val payload: CardNumberState
) : CoroutineBootstrapper<NorviTecHistoryChangeAction>() {

    override operator fun invoke() {
        scope.launch {
            // Cards whose status is not ACTIVE are dropped before any mapping.
            val cards = norviTecEntityDao.getLatest().filter { it.state == AccountStatus.ACTIVE }
            // List items are built on the main dispatcher, and the result is returned to the
            // launching context.
            val cardsAdapters = withContext(coroutineDispatchers.main) {
                cards.map { MoneyFormatter.toListItem(it, true, payload.cardNumber).item }
            }
            // Sent only after every card is mapped, so the list arrives in one piece.
            dispatch(NorviTecHistoryChangeAction.CardsLoaded(cardsAdapters))
        }
    }
}
