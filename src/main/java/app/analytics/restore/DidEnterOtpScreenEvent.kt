/*
 * Analytics event logged on entering the OTP screen, with a flow_name parameter that tells barcode
 * restore from phone restore.
 */
package app.analytics.restore

import app.analytics.base.EventParams

class DidEnterOtpScreenEvent(
  private val byBarcode: Boolean,
) : EventParams() {

  override val name: String
    get() = "did_enter_otp_screen"

  override val params: Map<String, Any>
    get() = mapOf("flow_name" to flowName)

  val flowName: String
    get() = when (byBarcode) {
      true -> "restore_loyalty_card_by_barcode"
      false -> "restore_loyalty_card_by_phone"
    }

  companion object
}
