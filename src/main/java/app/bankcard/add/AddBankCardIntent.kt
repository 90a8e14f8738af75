/*
 * Lists the intents the input store accepts: field and title edits, time updates, main-card and
 * tag choices, and the submit, back and close commands.
 */
package app.bankcard.add

internal sealed interface AddBankCardIntent {
    class CardNumberChanged(val cardNumber: String): AddBankCardIntent
    class ExpirationDateChanged(val expirationDate: String): AddBankCardIntent
    class TimeSpentUpdated(val timeSpent: Long): AddBankCardIntent
    class TitleChanged(val title: String?): AddBankCardIntent
    class MainSelectedChanged(val selected: Boolean): AddBankCardIntent
    class TagSelected(val tag: String): AddBankCardIntent
    object Submit: AddBankCardIntent
    object Back: AddBankCardIntent
    object Close: AddBankCardIntent
}
