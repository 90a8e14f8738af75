/*
 * States published by CardIntentHandler; FormState mirrors AddCardIntent field for field, and the
 * other three carry no data.
 */
package feature.bankcard.add

import state.StateHolder

sealed interface CardState : StateHolder {
    object IdleState : CardState

    object LoadingState : CardState

    object SuccessState : CardState

    class FormState(
        val cardNumber: String,
        val expirationDate: String,
        val phoneNumber: String,
        val saveCard: Boolean,
        val title: String,
    ) : CardState
}
