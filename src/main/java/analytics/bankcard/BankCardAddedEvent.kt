/*
 * Analytics event sent once a bank card is added, reporting the given card type string as
 * type_name.
 */
package analytics.bankcard

import app.analytics.base.EventParams

class BankCardAddedEvent(
    private val cardType: String
) : EventParams() {

    override val name: String get() = EVENT_NAME
    override val params: Map<String, Any> get() = mapOf("type_name" to cardType)

    companion object {
        private const val EVENT_NAME = "bank_card_was_added"
    }

}
