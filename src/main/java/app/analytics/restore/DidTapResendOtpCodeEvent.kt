/*
 * Analytics event for a tap on the resend OTP code button; its only parameter, flow_name, tells
 * barcode restore from phone restore.
 */
package app.analytics.restore

import app.analytics.base.EventParams

public class DidTapResendOtpCodeEvent(
  private val byBarcode: Boolean,
) : EventParams() {

  override val name: String
    get() = "did_tap_resend_otp_code_button"

  override val params: Map<String, Any>
    get() = mapOf("flow_name" to flowName)

  val flowName: String
    get() = when (byBarcode) {
      true -> "restore_loyalty_card_by_barcode"
      false -> "restore_loyalty_card_by_phone"
    }

  companion object
}
