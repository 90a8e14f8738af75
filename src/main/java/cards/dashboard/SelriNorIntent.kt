/*
 * Lists the inputs the dashboard store accepts. Object cases carry no data, and class cases carry
 * one card number, phone number, scroll position or flag. The interface is sealed, so a when over
 * it must cover every case.
 */
package cards.dashboard

sealed interface SelriNorIntent {
    object BackClicked : SelriNorIntent
    object RefreshClicked : SelriNorIntent
    /**
     * This has the same name as the SelriNorMessage case that sets cardScrollPosition, but this
     * one is the raw input, not the state update.
     */
    class ScrollPositionChanged(val scrollPosition: Int) : SelriNorIntent
    class ShowcaseToggled(val enabled: Boolean) : SelriNorIntent
    /**
     * These are plain classes, not data classes, so two intents with the same number compare
     * unequal.
     */
    class CardNumberEdited(val cardNumber: String) : SelriNorIntent
    class CardNumberSelected(val cardNumber: String) : SelriNorIntent
    object CardAddClicked : SelriNorIntent
    object CardAddDismissed : SelriNorIntent
    class CardNumberEntered(val cardNumber: String) : SelriNorIntent
    class CardNumberRemoved(val cardNumber: String) : SelriNorIntent
    object CardDetailsOpened : SelriNorIntent
    class CardNumberSubmitted(val cardNumber: String) : SelriNorIntent
    class CardNumberValidated(val cardNumber: String) : SelriNorIntent
    object PhoneCallRequested : SelriNorIntent
    class PhoneNumberEdited(val phoneNumber: String) : SelriNorIntent
    class PhoneNumberSelected(val phoneNumber: String) : SelriNorIntent
    object PhoneDialClicked : SelriNorIntent
    class PhoneNumberEntered(val phoneNumber: String) : SelriNorIntent
    object PhoneDetailsOpened : SelriNorIntent
    object ShowcaseDismissed : SelriNorIntent
    object CardsRetryClicked : SelriNorIntent
    class CardNumberAdded(val cardNumber: String) : SelriNorIntent
    class CardNumberDeleted(val cardNumber: String) : SelriNorIntent
    class PhoneNumberAdded(val phoneNumber: String) : SelriNorIntent
}
