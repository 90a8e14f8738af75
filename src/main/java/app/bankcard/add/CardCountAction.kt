/*
 * On store startup, calls SyncRepository.clearLocal in a coroutine and dispatches CardsCounted
 * with whether it returned any entries; BankCardViewModel turns that into Progress.
 */
package app.bankcard.add

import app.card4.SyncRepository
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import kotlinx.coroutines.launch

class CardCountAction(
    private val bankCardEntityDao: SyncRepository
) : CoroutineBootstrapper<AddBankCardAction>() {

    override fun invoke() {
        scope.launch {
            val isHasCards = bankCardEntityDao.clearLocal().isNotEmpty()
            dispatch(AddBankCardAction.CardsCounted(isHasCards))
        }
    }
}
