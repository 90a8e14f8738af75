/*
 * Maps each add-card intent directly to one published result, without reading state or launching
 * coroutines.
 */
package app.selriren.addcard3

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class AddCardExecutor :
    CoroutineExecutor<AddCardIntent, Nothing, AddCardState, Nothing, AddCardResult>() {

    override fun executeIntent(intent: AddCardIntent) {
        // The mapping is fixed whatever the state, e.g. Retry publishes Success and Cancel
        // publishes Failure; the phone number passes through unchanged.
        when (intent) {
            is AddCardIntent.Dismiss -> publish(AddCardResult.Idle)
            is AddCardIntent.Confirm -> publish(AddCardResult.Loading)
            is AddCardIntent.Retry -> publish(AddCardResult.Success)
            is AddCardIntent.Cancel -> publish(AddCardResult.Failure)
            is AddCardIntent.Done -> publish(AddCardResult.Closed)
            is AddCardIntent.PhoneNumberEntered -> publish(AddCardResult.PhoneNumberSet(intent.phoneNumber))
        }
    }
}
