package app.bankcard.add

import com.arkivanov.mvikotlin.core.store.Reducer

class BankCardReducer : Reducer<AddBankCardInputState, AddBankCardNews> {

    /**
     * Shown starts loading and clears isShown and isError. Hidden and Finished are the only
     * messages that end loading, with success or error respectively.
     */
    override fun AddBankCardInputState.reduce(
        msg: AddBankCardNews
    ): AddBankCardInputState =
        when (msg) {
            is AddBankCardNews.CardNumberError -> {
                // Builds a new field from the number alone.
                copy(
                    cardNumberField = AddBankCardInputState.CardNumberField(msg.cardNumber)
                )
            }
            AddBankCardNews.Finished -> copy(
                otpCodeRequestState = otpCodeRequestState.copy(
                    isLoad = false,
                    isError = true
                )
            )
            AddBankCardNews.Hidden -> copy(
                otpCodeRequestState = otpCodeRequestState.copy(
                    isLoad = false,
                    isShown = true
                )
            )
            AddBankCardNews.Opened -> copy(
                analyticsState = analyticsState.copy(isSent = true)
            )
            AddBankCardNews.Shown -> copy(
                otpCodeRequestState = otpCodeRequestState.copy(
                    isLoad = true,
                    isShown = false,
                    isError = false
                )
            )
            is AddBankCardNews.TimeoutError -> {
                // Stores the running total; the sum is computed by the view model.
                copy(
                    analyticsState = analyticsState.copy(timeSpent = msg.timeSpent)
                )
            }
            is AddBankCardNews.ExpirationDateError -> {
                copy(
                    expirationDateField = AddBankCardInputState.ExpirationDateField(
                        value = msg.expirationDate,
                        isError = msg.isError
                    )
                )
            }
            is AddBankCardNews.ErrorMessage -> {
                copy(
                    title = msg.message
                )
            }
            is AddBankCardNews.Loading -> {
                copy(
                    isSelectedMain = msg.isLoading
                )
            }
            is AddBankCardNews.Progress -> {
                // The two flags are always set opposite: with no cards the new card becomes main
                // and the switch is locked.
                copy(
                    switchAvailable = msg.isSuccess,
                    isSelectedMain = !msg.isSuccess
                )
            }
        }
}
