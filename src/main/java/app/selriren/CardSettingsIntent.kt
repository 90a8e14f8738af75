package app.selriren

/** What the pay card settings ask of their store. */
sealed interface CardSettingsIntent {
    /** The delete button: opens the delete dialog over the settings. */
    object RetryClicked : CardSettingsIntent

    /** Leave the settings without saving. */
    object EditPhoneClicked : CardSettingsIntent

    /** Save the main flag and leave. */
    object SaveClicked : CardSettingsIntent

    /** The main card switch, with its new position. */
    class MainToggled(val isMain: Boolean) : CardSettingsIntent

    /** Close the overlay (the dim, back while it shows, the dialog's cancel). */
    object CloseClicked : CardSettingsIntent

    /** The delete dialog removed the card of [phoneNumber]. */
    class CardNumberChanged(val phoneNumber: String) : CardSettingsIntent
}
