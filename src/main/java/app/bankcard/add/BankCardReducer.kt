/*
 * Folds each AddBankCardNews message into a new AddBankCardInputState by copying the current state
 * and changing only the fields that message concerns. Field edits replace the card number, expiry
 * and title values. Shown, Hidden and Finished move the OTP request through loading, success and
 * failure, while Opened and TimeoutError drive the analytics sub-state.
 */
package app.bankcard.add

import com.arkivanov.mvikotlin.core.store.Reducer

class BankCardReducer : Reducer<AddBankCardInputState, AddBankCardNews> {

    override fun AddBankCardInputState.reduce(
        msg: AddBankCardNews
    ): AddBankCardInputState =
        when (msg) {
            is AddBankCardNews.CardNumberError -> {
                copy(
                    cardNumberField = AddBankCardInputState.CardNumberField(msg.cardNumber)
                )
            }
            // Ends a failed request: loading stops and isFailure is set, while isSuccess keeps the
            // false value that Shown left.
            AddBankCardNews.Finished -> copy(
                otpCodeRequestState = otpCodeRequestState.copy(
                    isLoad = false,
                    isFailure = true
                )
            )
            AddBankCardNews.Hidden -> copy(
                otpCodeRequestState = otpCodeRequestState.copy(
                    isLoad = false,
                    isSuccess = true
                )
            )
            AddBankCardNews.Opened -> copy(
                analyticsState = analyticsState.copy(isSent = true)
            )
            // Starts a request by clearing both outcome flags, so a retry never shows the previous
            // success or failure.
            AddBankCardNews.Shown -> copy(
                otpCodeRequestState = otpCodeRequestState.copy(
                    isLoad = true,
                    isSuccess = false,
                    isFailure = false
                )
            )
            is AddBankCardNews.TimeoutError -> {
                // Overwrites rather than adds, so the caller must pass the already summed total.
                copy(
                    analyticsState = analyticsState.copy(timeSpent = msg.timeSpent)
                )
            }
            is AddBankCardNews.ExpirationDateError -> {
                copy(
                    expirationDateField = AddBankCardInputState.ExpirationDateField(
                        value = msg.expirationDate,
                        hasError = msg.hasError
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
                    selectedMain = msg.flag
                )
            }
            is AddBankCardNews.Progress -> {
                // After this message the two flags are always opposite; for example, flag true
                // gives switchAvailable true and selectedMain false.
                copy(
                    switchAvailable = msg.flag,
                    selectedMain = !msg.flag
                )
            }
        }
}
