package app.calrevan

import balance.BalanceVisibilitySupport
import cardmapper.toCardItem
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import database.NorviTecEntityDao
import dispatchers.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyalcardmapper.create
import calrevan.CalreVanPayload

class CalreVanBootstrapper(
    private val balanceVisibilitySupport: BalanceVisibilitySupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecEntityDao: NorviTecEntityDao,
    private val payload: CalreVanPayload
) : CoroutineBootstrapper<NorviTecAction>() {

    override fun invoke(){
        scope.launch {
            // Read once at bootstrap, so cards keep the masking chosen at load time.
            val shouldMask = balanceVisibilitySupport.isVisible()

            val entities = norviTecEntityDao.getAll()

            // Map the stored entities to UI models off the main dispatcher
            val cards = withContext(coroutineDispatchers.default) {
                // Every entity is mapped with the same masking flag and payload value.
                entities.map { create(it.toCardItem(shouldMask).value, payload.value).value }
            }

            // Sent after mapping finishes, so the executor receives the complete list at once.
            dispatch(NorviTecAction.LoadCardsAction(cards))
        }
    }
}
