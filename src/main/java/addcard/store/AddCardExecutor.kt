/*
 * Turns each intent into exactly one published AddCardMessage. The message type is Nothing, so no
 * reducer runs and the state stays as created; the results leave the store as labels.
 */
package addcard.store

import executor.BaseExecutor

internal class AddCardExecutor : BaseExecutor<AddCardIntent, Nothing, AddCardState, Nothing, AddCardMessage>() {
    override fun executeIntent(
        intent: AddCardIntent,
        getState: () -> AddCardState,
    ) {
        when (intent) {
            is AddCardIntent.ResetIntent -> publish(AddCardMessage.ResetMessage)
            is AddCardIntent.SubmitIntent -> {
                // Reads the phone number from the state current at submit time.
                publish(
                    AddCardMessage.PhoneNumberLoaded(
                        getState().phoneNumber,
                    ),
                )
            }
            is AddCardIntent.SetTagIntent -> publish(
                AddCardMessage.TagLoaded(intent.tag),
            )
        }
    }
}
