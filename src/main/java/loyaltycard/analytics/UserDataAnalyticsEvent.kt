package loyaltycard.analytics

import app.analytics.base.EventParams

/**
 * Sent once when a new card's holder data is registered, with the seconds spent on the form; named
 * like the card creation's other steps (the name is not known from the code).
 */
class UserDataAnalyticsEvent(
    private val time: Long
) : EventParams() {

    override val name: String = "new_loyalty_card_user_data"

    override val params: Map<String, Any>
        get() = mapOf("time" to time)
}
