/*
 * Executor for the card store. It forwards the loaded action to the reducer as a LoadedMessage,
 * and turns each intent into either a state message or a one-off effect. Load writes the edited
 * title and main flag back to the repository. It always ends with a Finished effect, even when the
 * card record is missing.
 */
package dorroza

import app.card4.SyncRepository
import app.cardsettings.CardNumberHolder
import dorroza.DorroZaAction.LoadedAction
import dorroza.LoyaltyIntent.CardNumberRequested
import dorroza.LoyaltyIntent.CheckSingleCard
import dorroza.LoyaltyIntent.MainToggled
import dorroza.LoyaltyMessage.LoadedMessage
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import core.resources.ResourceManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resources.R

internal class DorroZaPresenter(
    private val bankCardEntityDao: SyncRepository,
    private val dorroZaPayload: CardNumberHolder,
    private val resourceManager: ResourceManager
) : CoroutineExecutor<LoyaltyIntent, DorroZaAction, DorroZaState, LoyaltyMessage, LoyaltyEffect>() {

    override fun executeAction(action: DorroZaAction) {
        when (action) {
            is LoadedAction -> with(action) {
                dispatch(
                    LoadedMessage(
                        card = item,
                        isActive = isActive,
                        isBlockAvailable = isBlockAvailable,
                        isMain = isMain,
                        title = title
                    )
                )
            }
        }
    }

    override fun executeIntent(intent: LoyaltyIntent) {
        when (intent) {
            is LoyaltyIntent.BackClicked -> publish(LoyaltyEffect.Close)
            is LoyaltyIntent.DoneClicked -> publish(LoyaltyEffect.StackConfig)
            is LoyaltyIntent.TitleChanged -> dispatch(LoyaltyMessage.TitleChanged(intent.title))
            is LoyaltyIntent.LinkClicked -> publish(LoyaltyEffect.OpenUrl(intent.url))
            is LoyaltyIntent.Clear -> dispatch(LoyaltyMessage.Reset)
            is MainToggled -> dispatch(LoyaltyMessage.MainChanged(isMain = intent.isMain))
            is CardNumberRequested -> publish(LoyaltyEffect.CardNumberEffect(dorroZaPayload.cardNumber))
            is CheckSingleCard -> scope.launch {
                // A card counts as single only when clearLocal returns exactly one entry, so an
                // empty list or two entries give false.
                val isSingleCard = bankCardEntityDao.clearLocal().size == 1
                publish(LoyaltyEffect.SingleCardCheck(dorroZaPayload.cardNumber, isSingleCard))
            }
            is LoyaltyIntent.Load -> launchLoad(state())
        }
    }

    /**
     * Works on the state snapshot passed in, so edits made after Load is sent are not saved by
     * this run.
     */
    private fun launchLoad(state: DorroZaState): Job {
        return scope.launch {
            // The default toolbar title and blank titles are stored as an empty title
            val title = state.title.takeUnless {
                // For example, a title equal to the default toolbar string, or "  ", is saved as
                // an empty string, while "Travel" is kept.
                it == resourceManager.getString(R.string.bank_card_settings_toolbar_default_title) ||
                    it.isBlank()
            } ?: ""
            // Copies the stored record with only isMain and title replaced, so every other field
            // keeps its stored value.
            val updatedCard = bankCardEntityDao.fetchRecord(dorroZaPayload.cardNumber)?.copy(
                isMain = state.isMain,
                title = title
            )
            if (updatedCard != null) {
                // resolveConflicts runs only when making the card main was allowed at load and the
                // user chose main, and it runs before the updated card is written.
                if (state.isMainEnabled && state.isMain) {
                    bankCardEntityDao.resolveConflicts()
                }
                bankCardEntityDao.applyRemote(updatedCard)
            }
            publish(LoyaltyEffect.Finished(dorroZaPayload.cardNumber))
        }
    }

}
