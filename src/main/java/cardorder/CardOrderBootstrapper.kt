package cardorder

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import app.card4.NewsDao
import app.card4.SyncRepository
import app.card4.BrariRaEntityDao
import app.card5.NorviTecEntity
import kotlinx.coroutines.launch
import mapper.toCardItem

internal class CardOrderBootstrapper(
    private val bankCardEntityDao: SyncRepository,
    private val norviTecEntityDao: NewsDao,
    private val brariRaEntityDao: BrariRaEntityDao
) : CoroutineBootstrapper<CardOrderAction>() {

    override fun invoke() {
        scope.launch {
            val bankCards = bankCardEntityDao.clearLocal().map { it.toCardItem().item }
            val loyalCards = (norviTecEntityDao.clear() as List<NorviTecEntity>).map { it.toCardItem().item }
            val selriRenCards = brariRaEntityDao.getAllCards().map { it.toCardItem().item }
            // This order is the fallback. sortedBy is stable, so cards with equal or missing
            // positions stay in loyal, bank, then SelriRen order.
            val cards = loyalCards + bankCards + selriRenCards

            dispatch(CardOrderAction.ReorderCards(cards))
        }
    }
}
