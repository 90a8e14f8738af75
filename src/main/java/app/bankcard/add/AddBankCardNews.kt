/*
 * Lists the news values of the add-card flow: finish, open, show and hide, errors for timeout,
 * card number and expiry date, loading and progress flags and an error message.
 */
package app.bankcard.add

sealed interface AddBankCardNews {
    object Finished : AddBankCardNews
    class TimeoutError(val timeSpent: Long) : AddBankCardNews
    class CardNumberError(val cardNumber: String) : AddBankCardNews
    object Opened : AddBankCardNews
    class ExpirationDateError(val expirationDate: String, val hasError: Boolean) : AddBankCardNews

    object Shown : AddBankCardNews
    object Hidden : AddBankCardNews
    class Loading(val flag: Boolean) : AddBankCardNews

    class Progress(val flag: Boolean) : AddBankCardNews
    class ErrorMessage(val message: String?) : AddBankCardNews
}
