/*
 * Turns each phone-number change intent into a matching effect and never touches state. The store
 * calls executeIntent, which publishes an effect for listeners to collect.
 */
package changephonenumber

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class ChangePhoneNumberExecutor :
    CoroutineExecutor<ChangePhoneNumberIntent, Nothing, ChangePhoneNumberState, Nothing, ChangePhoneNumberEffect>() {

    /**
     * The when is exhaustive over the sealed intent type, so adding a new intent fails to compile
     * until it has a branch here.
     */
    override fun executeIntent(intent: ChangePhoneNumberIntent) {
        when (intent) {
            is ChangePhoneNumberIntent.Dismiss -> {
                publish(ChangePhoneNumberEffect.Dismissed)
            }
            is ChangePhoneNumberIntent.Submit -> {
                publish(ChangePhoneNumberEffect.Submitted(
                    cardNumber = intent.cardNumber,
                    newPhoneNumber = intent.newPhoneNumber,
                    oldPhoneNumber = intent.oldPhoneNumber))
            }
            is ChangePhoneNumberIntent.Confirm -> {
                publish(ChangePhoneNumberEffect.Confirmed)
            }
        }
    }
}
