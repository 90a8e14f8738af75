/*
 * Parcelable snapshot of the settings screen, which the store saves and restores through its state
 * keeper. toCashbackState turns the raw phone into dashed display form and flags an error whenever
 * cashback is not available.
 */
package app.state6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model2.Separator
import app.model2.formatPhoneNumber

@Parcelize
data class SettingsMainState(
   val isBiometricsEnabled: Boolean,
   val isBiometricsAvailable: Boolean,
   val isChangePaperReceiptLoading: Boolean = false,
   val isNewFeature: Boolean,
   val cashbackPhone: String,
   val cashbackAvailable: Boolean = false,
   val paperReceiptEnabled: Boolean
) : Parcelable {
   data class CashbackState(val phoneNumber: String, val hasError: Boolean)

   fun toCashbackState(): CashbackState {
      val phone = formatCashbackPhone()

      /**
       * Since cashbackAvailable defaults to false, hasError is true until a CheckCashback result
       * reports availability.
       */
      return CashbackState(phone, !cashbackAvailable)
   }

   private fun formatCashbackPhone(): String {
      // An empty phone stays empty rather than going through formatPhoneNumber.
      return if (cashbackPhone.isNotEmpty()) formatPhoneNumber(cashbackPhone, Separator.DASH) else ""
   }
}
