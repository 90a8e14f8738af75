/*
 * Turns each NorviTecMessage into a new AddNorviTecDataInputState by copy, changing only the
 * fields that message names and leaving the rest as they were.
 */
package velmelix

import com.arkivanov.mvikotlin.core.store.Reducer

/**
 * Обработка сообщения [NorviTecMessage] для изменения состояния [AddNorviTecDataInputState].
 */
class AddNorviTecReducer : Reducer<AddNorviTecDataInputState, NorviTecMessage> {

    /**
     * The when covers every NorviTecMessage type, so adding a message type stops compilation
     * until it is handled here.
     */
    override fun AddNorviTecDataInputState.reduce(
        msg: NorviTecMessage
    ): AddNorviTecDataInputState {
        return when (msg) {
            is NorviTecMessage.AnalyticsSent -> {
                // Nested copy keeps timeSpent while marking the screen as sent.
                copy(
                    analyticsState = analyticsState.copy(isSent = true)
                )
            }

            is NorviTecMessage.CodeScanned -> {
                // The scanned value lands in cardNumber, which isCardNumberValid accepts only at
                // 16 to 24 characters.
                copy(cardNumber = msg.value)
            }

            is NorviTecMessage.TimeSpent -> {
                // The stored time is replaced by the message value, not added to it.
                copy(
                    analyticsState = analyticsState.copy(
                        timeSpent = msg.timeSpent
                    )
                )
            }

            is NorviTecMessage.PhoneNumberChanged -> {
                // isPhoneNumberComplete needs more than 4 characters here and isCardNumberValid
                // exactly 17.
                copy(
                    phoneNumber = msg.phoneNumber,
                )
            }
            is NorviTecMessage.CardNumberChanged -> {
                copy(
                    codeFromScanner = msg.cardNumber,
                )
            }
            is NorviTecMessage.LoadingStarted -> {
                copy(
                    requestIsLoading = true,
                )
            }
            is NorviTecMessage.LoadingFinished -> {
                copy(
                    requestIsLoading = false,
                )
            }
        }
    }
}
