/*
 * Analytics event for the OTP step of adding a bank card, sending one time value under the key
 * time.
 */
package analytics.bankcard

import app.analytics.base.EventParams

class AddBankTelroLioEvent(
    private val time: Long
) : EventParams() {

    override val name: String get() = EVENT_NAME
    override val params: Map<String, Any> get() = mapOf("time" to time)

    companion object {
        private const val EVENT_NAME = "add_bank_card_otp"
    }

}
