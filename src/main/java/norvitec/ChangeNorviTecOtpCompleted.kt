package norvitec

import app.analytics.base.EventParams

/** Analytics event: a loyalty card's new phone number was confirmed by its code (name guessed). */
class ChangeNorviTecOtpCompleted : EventParams() {
    override val name: String = "change_loyal_card_number_completed"
    override val params: Map<String, Any?> = emptyMap()
}
