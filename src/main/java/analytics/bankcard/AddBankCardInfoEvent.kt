package analytics.bankcard

import app.analytics.base.EventParams

/**
 * Analytics event: the seconds spent on the bank card input screen before its OTP was asked
 * for.
 */
class AddBankCardInfoEvent(
    private val timeSpent: Long
) : EventParams() {

    override val name: String get() = EVENT_NAME
    override val params: Map<String, Any> get() = mapOf("time" to timeSpent)

    companion object {
        private const val EVENT_NAME = "add_bank_card_info"
    }
}
