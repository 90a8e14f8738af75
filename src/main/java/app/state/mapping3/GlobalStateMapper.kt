/*
 * Wraps a CardState as a StateSource whose state is the matching ReservationUiModel content: Empty
 * after success, a Form for form input, and null for any other state.
 */
package app.state.mapping3

import app.router.binding.ReservationUiModel
import feature.bankcard.add.CardState
import state.StateSource

fun CardState.mapGlobalState(): StateSource {
    return object : StateSource {
        override val state: Any? get() {
            return when (val state = this@mapGlobalState) {
                is CardState.SuccessState -> {
                    ReservationUiModel.Content.Empty
                }

                is CardState.FormState -> {
                    // Fields carry over unchanged except that saveCard becomes isCardSaved and
                    // title becomes cardTitle.
                    ReservationUiModel.Content.Form(
                        formattedCardNumber = state.cardNumber,
                        expirationDate = state.expirationDate,
                        phoneNumber = state.phoneNumber,
                        isCardSaved = state.saveCard,
                        cardTitle = state.title
                    )
                }

                else -> null
            }
        }
    }
}
