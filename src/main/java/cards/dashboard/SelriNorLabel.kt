package cards.dashboard

import state.StateHolder

/**
 * One-off events the store publishes, as opposed to state. They are not part of
 * SelriNorState, so StateKeeper does not save them. Every label is also a StateHolder.
 */
sealed interface SelriNorLabel : StateHolder {
    object CardsShown : SelriNorLabel
    object CardsHidden : SelriNorLabel
    object ScreenClosed : SelriNorLabel

    class CardNumberLabel(val cardNumber: String) : SelriNorLabel
    class CardNumberFormatted(val cardNumber: String) : SelriNorLabel
    object NoCardsLabel : SelriNorLabel
    class CardNumberNotice(val cardNumber: String) : SelriNorLabel
    class CardNumberError(val cardNumber: String) : SelriNorLabel
    class ShowcaseEnabledLabel(val enabled: Boolean) : SelriNorLabel
    class PhoneNumberLabel(val phoneNumber: String) : SelriNorLabel

    class PhoneNumberNotice(val phoneNumber: String) : SelriNorLabel
    class PhoneNumberError(val phoneNumber: String) : SelriNorLabel
    object DismissLabel : SelriNorLabel
    object CloseLabel : SelriNorLabel
}
