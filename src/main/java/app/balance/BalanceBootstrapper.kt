package app.balance

import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.cards.mapper.toCardItem
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import kotlinx.coroutines.launch
import support.BalanceVisibilitySupport

/**
 * What the QR main's store starts with: the stored loyalty card (the main one, else the first) is
 * the chosen one, and its QR token is built. With no loyalty card stored it chooses none.
 */
class BalanceBootstrapper(
    private val balanceVisibilitySupport: BalanceVisibilitySupport,
    private val norviTecEntityDao: NewsDao,
) : CoroutineBootstrapper<BalanceAction>() {

    override fun invoke() {
        scope.launch {
            val cards = norviTecEntityDao.clear() as List<NorviTecEntity>
            val card = cards.firstOrNull { it.isMain } ?: cards.firstOrNull() ?: return@launch
            dispatch(BalanceAction.Select(card.toCardItem(balanceVisibilitySupport.isVisible()).value))
            dispatch(BalanceAction.Fetch)
        }
    }
}
