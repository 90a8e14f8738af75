/*
 * Turns each card creation intent directly into a published label and never sends a message, so
 * the store state stays at its initial value. The two phone intents pass their number through
 * unchanged; every other intent maps to one fixed label.
 */
package card.create

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

internal class CardCreateActor : CoroutineExecutor<CardCreateIntent, Nothing, CardCreateStoreState, Nothing, CardCreateState>(){
    /**
     * Every branch only calls publish, so collectors of the store's labels see the result rather
     * than any state change.
     */
    override fun executeIntent(intent: CardCreateIntent) {
        when (intent){
            is CardCreateIntent.Load -> {
                publish(CardCreateState.Loading)
            }
            is CardCreateIntent.Retry -> {
                publish(CardCreateState.Loaded)
            }
            is CardCreateIntent.Close -> {
                publish(CardCreateState.LoadFailed)
            }
            is CardCreateIntent.PhoneEntered -> {
                publish(CardCreateState.PhoneNumberSet(intent.phoneNumber))
            }
            is CardCreateIntent.PhoneChanged -> {
                publish(CardCreateState.PhoneNumberCleared(intent.phoneNumber))
            }
            is CardCreateIntent.Back -> {
                publish(CardCreateState.Done)
            }
        }
    }
}
