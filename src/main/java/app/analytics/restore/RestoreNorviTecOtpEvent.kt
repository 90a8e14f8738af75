/*
 * Analytics event for the loyalty card OTP restore whose only parameter is the given time.
 */
package app.analytics.restore

import app.analytics.base.EventParams

class RestoreNorviTecOtpEvent(
  private val time: Long,
) : EventParams() {

  override val name: String
    get() = "restore_loyal_card_otp"

  override val params: Map<String, Any>
    get() = mapOf("time" to time)

  companion object
}
