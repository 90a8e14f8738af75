/*
 * Turns each phone-number intent into a published label, copying card and phone fields through
 * unchanged. Code submission is the only intent that does further work, handing the code to the
 * input producer. The executor's message type is Nothing, so it can never change store state.
 */
package changephone

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import phoneinput.ChangePhoneNumberInputContract
import changephonenumber.ChangePhoneNumberState

internal class ChangePhoneNumberExecutor(
    private val changePhoneNumberInputProducer: ChangePhoneNumberInputContract.Producer
): CoroutineExecutor<ChangePhoneNumberIntent, Nothing, ChangePhoneNumberState, Nothing, ChangePhoneNumberAction>() {

    override fun executeIntent(intent: ChangePhoneNumberIntent) {
        // Retry and code submission both publish the same Loading label, so a listener cannot tell
        // them apart from the label alone.
        when (intent) {
            is ChangePhoneNumberIntent.Cancel -> publish(ChangePhoneNumberAction.Cancelled)
            is ChangePhoneNumberIntent.Retry -> publish(ChangePhoneNumberAction.Loading)
            is ChangePhoneNumberIntent.SubmitPhoneNumberChange -> {
                publish(ChangePhoneNumberAction.PhoneNumberChangeRequested(
                    cardNumber = intent.cardNumber,
                    oldPhoneNumber = intent.oldPhoneNumber,
                    newPhoneNumber = intent.newPhoneNumber
                ))
            }
            is ChangePhoneNumberIntent.VerifyPhoneNumber -> {
                publish(ChangePhoneNumberAction.VerifyRequested(
                    cardNumber = intent.cardNumber,
                    phoneNumber = intent.phoneNumber
                ))
            }
            is ChangePhoneNumberIntent.Dismiss -> {
                publish(ChangePhoneNumberAction.Dismissed)
            }
            is ChangePhoneNumberIntent.SubmitCode -> {
                // This runs in the executor's coroutine scope, so Loading is published before
                // submitCode is called, and the work is cancelled along with that scope.
                scope.launch {
                    publish(ChangePhoneNumberAction.Loading)
                    changePhoneNumberInputProducer.submitCode(code = intent.code)
                }
            }
        }
    }

}
