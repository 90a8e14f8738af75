/*
 * Folds each executor message into a copy of SettingsMainState that changes exactly one field. The
 * loading messages only flip isChangePaperReceiptLoading, so the executor must send Finished
 * itself on every path.
 */
package app.state6

import com.arkivanov.mvikotlin.core.store.Reducer

class SettingsMainReducer : Reducer<SettingsMainState, SettingsMainMessage> {
   override fun SettingsMainState.reduce(msg: SettingsMainMessage): SettingsMainState {
      return when (msg) {
         is SettingsMainMessage.BiometricsEnabledChanged -> copy(isBiometricsEnabled = msg.enabled)

         is SettingsMainMessage.CashbackAvailabilityChanged -> copy(cashbackAvailable = msg.available)

         is SettingsMainMessage.PaperReceiptLoadingFinished -> copy(isChangePaperReceiptLoading = false)

         is SettingsMainMessage.PaperReceiptLoadingStarted -> copy(isChangePaperReceiptLoading = true)

         is SettingsMainMessage.PaperReceiptEnabledChanged -> copy(paperReceiptEnabled = msg.enabled)
      }
   }
}
