/*
 * Loads the card named by the holder when the store starts, and dispatches it as a LoadedAction
 * for the executor. It reads balance visibility first, so the card is rendered to match that
 * setting. It then fetches the record by card number, and dispatches nothing when no record
 * exists.
 */
package dorroza

import support.BalanceVisibilitySupport
import app.bankcard.view.BankCardViewRenderer
import app.card4.SyncRepository
import app.cardsettings.CardNumberHolder
import app.format3.toCardInfoEffect
import dorroza.DorroZaAction.LoadedAction
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import kotlinx.coroutines.launch

internal class DorroZaLoadEffect(
    private val balanceVisibilitySupport: BalanceVisibilitySupport,
    private val bankCardEntityDao: SyncRepository,
    private val dorroZaPayload: CardNumberHolder
) : CoroutineBootstrapper<DorroZaAction>() {

    override fun invoke() {
        scope.launch {
            val isVisible = balanceVisibilitySupport.isVisible()
            val cardNumber = dorroZaPayload.cardNumber
            val activeCard = bankCardEntityDao.fetchRecord(cardNumber)
            if (activeCard != null) {
                // Blocking is never offered from this load, so the flag is fixed to false.
                val isBlockAvailable = false
                // toCardInfoEffect uses the visibility flag read above, so the rendered card
                // follows the current balance setting.
                val card = activeCard.toCardInfoEffect(isVisible).state as BankCardViewRenderer
                dispatch(
                    LoadedAction(
                        item = card,
                        isActive = activeCard.isActive,
                        isBlockAvailable = isBlockAvailable,
                        // Only an active card that is not main yet can be made main
                        isMain = !activeCard.isMain && activeCard.isActive,
                        title = activeCard.title
                    )
                )
            }
        }
    }

}
