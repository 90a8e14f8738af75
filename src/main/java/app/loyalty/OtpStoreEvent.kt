package app.loyalty

/** The add-card code page store's labels: the card was confirmed by its code, or the page was closed. */
sealed interface OtpStoreEvent {
    class Success(val cardNumber: String, val phoneNumber: String) : OtpStoreEvent
    object Failure : OtpStoreEvent
}
