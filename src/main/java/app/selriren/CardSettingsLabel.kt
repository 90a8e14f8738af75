package app.selriren

/** What the settings' store tells its node (outputs) and its host node (overlay). */
sealed interface CardSettingsLabel {
    /** Show the delete dialog for [phoneNumber]. */
    class OpenDelete(val phoneNumber: String) : CardSettingsLabel

    /** Hide the overlay. */
    object CloseOverlay : CardSettingsLabel

    /** The settings are done: nothing changed. */
    object Closed : CardSettingsLabel

    /** The main flag of [phoneNumber] was saved. */
    class Saved(val phoneNumber: String) : CardSettingsLabel

    /** The card of [phoneNumber] was deleted. */
    class Deleted(val phoneNumber: String) : CardSettingsLabel
}
