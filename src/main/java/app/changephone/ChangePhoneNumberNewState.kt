/*
 * Parcelable state with card, old and new numbers, request flags and time spent, so the store's
 * state keeper can save and restore it.
 */
package app.changephone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePhoneNumberNewState(
    val analyticsState: ScreenAnalyticsState = ScreenAnalyticsState(),
    val cardNumber: String,
    val oldPhoneNumber: String,
    val newPhoneNumber: String = "",
    val requestState: RequestState = RequestState()
) : Parcelable {
  // True once the number has its full length and no request is in progress
  val isNewPhoneNumberValid: Boolean
    get() = newPhoneNumber.length == 17 && !requestState.isLoad

  /**
   * These are separate flags, and nothing here keeps them exclusive.
   */
  @Parcelize
  data class RequestState(
      val isLoad: Boolean = false,
      val isSuccess: Boolean = false,
      val isFailure: Boolean = false
  ) : Parcelable

  /**
   * Starts at zero time, not yet sent.
   */
  @Parcelize
  data class ScreenAnalyticsState(
      val timeSpent: Long = 0L,
      val isSent: Boolean = false
  ) : Parcelable
}
