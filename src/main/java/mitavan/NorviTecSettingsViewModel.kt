/*
 * Loads the card from NewsDao by the injected number, builds the background choices and flags that
 * the store needs, and hands them over as one Action.Loaded; a missing card produces nothing.
 */
package mitavan

import support.BalanceVisibilitySupport
import base.BaseViewModel
import app.card5.NorviTecEntity
import app.card4.NewsDao
import app.stack7.CardNumber
import card2.CardBackgroundViewRenderer
import card2.toCardState
import app.data.model.AccountStatus
import app.data.model.CardBackground
import kotlinx.coroutines.launch

class NorviTecSettingsViewModel(
    private val balanceVisibilitySupport: BalanceVisibilitySupport,
    private val norviTecEntityDao: NewsDao,
    private val norviTecSettingsMenuPayload: CardNumber,
) : BaseViewModel() {

    override fun invoke() {
        viewModelScope.launch {
            val isBalanceVisible = balanceVisibilitySupport.isVisible()
            val cardNumber = norviTecSettingsMenuPayload.cardNumber
            val getNorviTec = norviTecEntityDao.getById(cardNumber) as NorviTecEntity?
            if (getNorviTec != null) {
                val isActive = getNorviTec.state == AccountStatus.ACTIVE
                val cardState = getNorviTec.toCardState(
                    isBalanceVisible,
                ).state as CardBackgroundViewRenderer
                // An inactive card offers only its current look, while an active one gets one copy
                // per CardBackground entry, so item i has background entries[i]. For example, with
                // 3 entries, a card on the second one gets selectedIndex 1.
                val items = if (!isActive) {
                    listOf(cardState)
                } else {
                    CardBackground.entries.map { background ->
                        cardState.copy(background = background)
                    }
                }
                val i = if (isActive) CardBackground.entries.indexOf(getNorviTec.background) else 0
                val content = Action.Loaded(
                    items = items,
                    selectedIndex = i,
                    editable = isActive,
                    removable = !getNorviTec.isMain && isActive,
                    locked = getNorviTec.isMain,
                    title = getNorviTec.title,
                )
                dispatchEvent(content)
            }
        }
    }
}
