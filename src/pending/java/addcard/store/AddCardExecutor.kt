package addcard.store

import executors.BaseExecutor

internal class AddCardExecutor : BaseExecutor() {
    override fun handleIntent(
        intent: AddCardIntent,
        getState: () -> AddCardState,
    ) {
        // Submit re-dispatches the phone number already in state; Reset and SetTag map one-to-one
        // onto messages.
        when (intent) {
            is AddCardIntent.ResetIntent -> dispatch(AddCardMessage.ResetMessage)
            is AddCardIntent.SubmitIntent -> {
                dispatch(
                    AddCardMessage.PhoneNumberLoaded(
                        getState().phoneNumber,
                    ),
                )
            }
            is AddCardIntent.SetTagIntent -> dispatch(
                AddCardMessage.TagLoaded(intent.tag),
            )
        }
    }
}
