/*
 * Maps each card settings intent straight to a published label. Its message type is Nothing, so it
 * dispatches nothing and the store's state stays as created. Reset publishes CardsCleared, and
 * each card action copies its fields into the matching output. SelectCard publishes the top-level
 * CardSelection rather than the nested CardSelected.
 */
package zalverix

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import app.weldevan.CardNumber

class NorviTecSettingsExecutor(
    private val norviTecSettingsPayload: CardNumber
) : CoroutineExecutor<NorviTecIntent, Nothing, LoyaltyState, Nothing, NorviTecMessage>() {

    override fun executeIntent(intent: NorviTecIntent) {
        when (intent) {
            is NorviTecIntent.Reset -> publish(NorviTecMessage.CardsCleared)
            is NorviTecIntent.CardAction -> handleCardMessage(intent)
            is NorviTecIntent.Close -> publish(NorviTecMessage.CardSelected(norviTecSettingsPayload.cardNumber))
        }
    }

    private fun handleCardMessage(intent: NorviTecIntent.CardAction) {
        when (intent) {
            is NorviTecIntent.CardAction.SaveCard -> publish(NorviTecMessage.CardAdded(intent.cardNumber))
            is NorviTecIntent.CardAction.RemoveCard -> publish(NorviTecMessage.CardRemoved(intent.cardNumber))
            is NorviTecIntent.CardAction.LinkCard -> publish(CardLinked(intent.cardNumber, intent.phoneNumber, intent.type))
            is NorviTecIntent.CardAction.SelectCard -> publish(CardSelection(intent.cardNumber))
        }
    }
}
