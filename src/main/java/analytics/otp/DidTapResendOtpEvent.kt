/*
 * Describes the analytics event for tapping the resend-code button; flow_name is derived from the
 * card type on each read, giving the same strings as the screen-entry event.
 */
package analytics.otp

import app.analytics.base.EventParams
import app.data.type.CardType

class DidTapResendOtpEvent(private val payload: CardType) : EventParams() {
    private val eventName = "did_tap_resend_otp_code_button"

    override val name: String
        get() = eventName

    override val params: Map<String, Any?>
        get() = mapOf("flow_name" to flowName)

    val flowName: String
        get() = when (payload) {
            CardType.BLOCK -> "block_card"
            CardType.UNBLOCK -> "unblock_card"
        }

    companion object
}
