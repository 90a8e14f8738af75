package app.state6

import analytics3.AnalyticsManager
import app.card4.SyncRepository
import banner.MessageBannerManager
import biometrics.BiometricsResult
import biometrics.BiometricsSupport
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import app.launch.ActivityLauncher
import app.launch.ActivityType
import dispatchers.DispatcherProvider
import events.PaperReceiptEvent
import app.model3.TextSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rest.LoyalCardRestClient
import app.message2.BannerResult
import app.network.model2.RefusePaperReceiptRequest
import core.resources.ResourceManager
import result.Result
import strings.OtpStrings
import support.Lifecycle
import tags.toTaggedState

class SettingsMainExecutor(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager,
    private val bankCardEntityDao: SyncRepository,
    private val biometricsSupport: BiometricsSupport,
    private val coroutineDispatchers: DispatcherProvider,
    private val norviTecRestClient: LoyalCardRestClient,
    private val messageBannerManager: MessageBannerManager,
    private val velveVelSupport: Lifecycle,
    private val resourceManager: ResourceManager,
    private val ribIdentifier: TextSource
) : CoroutineExecutor<ViewState, SettingsMainAction, SettingsMainState, SettingsMainMessage, NavigationState>() {
   override fun executeAction(action: SettingsMainAction) {
      when (action) {
         is SettingsMainAction.CheckCashback -> {
            scope.launch {
               // Cashback counts as available whenever validateState returns any non-null value.
               dispatch(SettingsMainMessage.CashbackAvailabilityChanged(bankCardEntityDao.validateState() != null))
            }
         }

         is SettingsMainAction.ClearVelveVel -> {
            // A false flag leaves the stored receipts untouched.
            if (action.clearRequested) {
               velveVelSupport.disable()
            }
         }
      }
   }

   override fun executeIntent(intent: ViewState) {
      when {
         intent is ViewState.ClosedState -> {
            // With an empty cashback phone the availability flag is ignored and a different
            // destination is published.
            showCashbackState(state().cashbackPhone, state().cashbackAvailable)
         }

         intent is ViewState.FlagState -> {
            updateVelveVel(intent.isEnabled)
         }

         intent is ViewState.IdleState -> {
            // IdleState takes the same path as a SwitchState with isEnabled = true.
            toggleBiometrics(true)
         }

         intent is ViewState.ToggleState -> {
            toggleBiometrics(intent.isOn)
         }

         intent is ViewState.TagState -> {
            publish(NavigationState.TaggedTab(intent.tag.toTaggedState()))
         }

         intent is ViewState.ErrorState -> {
            publish(NavigationState.ProfileTab)
         }

         intent is ViewState.LoadingState -> {
            publish(NavigationState.HomeTab)
         }

         intent is ViewState.EmptyState -> {
            publish(NavigationState.SearchTab)
         }

         intent is ViewState.SuccessState -> {
            publish(NavigationState.CartTab)
         }

         intent is ViewState.RetryState -> {
            publish(NavigationState.OrdersTab)
         }

         intent is ViewState.CancelState -> {
            publish(NavigationState.SettingsTab)
         }

         intent is ViewState.ResetState -> {
            publish(NavigationState.HistoryTab)
         }
      }
   }
   private fun showCashbackState(phone: String, available: Boolean) {
      val cashbackState = if (phone.isNotEmpty()) NavigationState.FlaggedTab(available) else NavigationState.NotificationsTab
      publish(cashbackState)
   }

   private fun toggleBiometrics(enabled: Boolean) {
      scope.launch {
         if (enabled) {
            if (biometricsSupport.isBiometricEnabled()) {
               // The switch is shown on before the prompt; every authenticate outcome handled
               // below then sets it back to false.
               dispatch(SettingsMainMessage.BiometricsEnabledChanged(enabled))

               val result = biometricsSupport.runLogin()

               when (result) {
                  is BiometricsResult.BiometricsSuccess -> {
                     messageBannerManager.show(BannerResult.Failure(result.message))
                     dispatch(SettingsMainMessage.BiometricsEnabledChanged(false))
                  }
                  is BiometricsResult.BiometricsIgnored -> dispatch(SettingsMainMessage.BiometricsEnabledChanged(false))
                  is BiometricsResult.BiometricsCancelled -> Unit
               }
            }
            else {
               // Without enrolled biometrics the switch stays off and the user is sent to another
               // screen instead.
               dispatch(SettingsMainMessage.BiometricsEnabledChanged(false))
               launchTargetActivity()
            }
         }
         else {
            // The stored setting is disabled before the state reflects it, so both agree once the
            // message is reduced.
            biometricsSupport.clearPin()
            dispatch(SettingsMainMessage.BiometricsEnabledChanged(false))
         }
      }
   }

   private fun updateVelveVel(receipts: Boolean) {
      // Dispatched synchronously before the launch so progress shows at once; both result branches
      // below clear it again.
      dispatch(SettingsMainMessage.PaperReceiptLoadingStarted)

      scope.launch {
         val result = withContext(coroutineDispatchers.io) {
            // The request carries a refusal, so it is the inverse of the chosen setting: enabling
            // receipts sends false.
            norviTecRestClient.refusePaperReceipt(RefusePaperReceiptRequest(!receipts))
         }

         when (result) {
            is Result.Failure -> {
               dispatch(SettingsMainMessage.PaperReceiptLoadingFinished)
               messageBannerManager.show(BannerResult.Failure(result.value))
            }

            is Result.Success -> {
               // Analytics, the local setting and paperReceiptEnabled change only after the server
               // accepts; on failure they keep their old values.
               analyticsManager.track(PaperReceiptEvent(receipts))
               velveVelSupport.setEnabled(receipts)
               showPaperReceiptBanner(receipts)
               dispatch(SettingsMainMessage.PaperReceiptLoadingFinished)
               dispatch(SettingsMainMessage.PaperReceiptEnabledChanged(receipts))
            }
         }
      }

      // Published as soon as the coroutine is launched, not when the request completes, so
      // navigation does not wait for the result.
      publish(NavigationState.HomeTab)
   }

   private fun showPaperReceiptBanner(receipts: Boolean) {
      val (description, title) = if (receipts) {
         resourceManager.getString(OtpStrings.paperReceiptOnDescription) to resourceManager.getString(OtpStrings.paperReceiptOnTitle)
      }
      else {
         resourceManager.getString(OtpStrings.paperReceiptOffDescription) to resourceManager.getString(OtpStrings.paperReceiptOffTitle)
      }

      messageBannerManager.show(BannerResult.Success(description = description, text = title))
   }

   private fun launchTargetActivity() {
      activityStarter.launchForResult(ActivityType.EditType, ribIdentifier.getText(), 1)
   }
}
