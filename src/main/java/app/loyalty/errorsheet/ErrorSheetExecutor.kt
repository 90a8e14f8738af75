/*
 * Handles the user intents of the loyalty card error bottom sheet. Each intent logs an analytics
 * event, and some also change the card preference, open support or publish a label. Its Action and
 * Message types are Nothing, so it never changes the sheet's state. All its output is analytics,
 * side effects and StoresIntent labels that tell the outer stores to dismiss or retry.
 */
package app.loyalty.errorsheet

import analytics3.AnalyticsManager
import app.analytics.loyalty.LoyaltyCardContactSupportClickedEvent
import app.analytics.loyalty.LoyaltyCardErrorModalClosedEvent
import app.analytics.loyalty.LoyaltyCardErrorModalShownEvent
import app.analytics.loyalty.LoyaltyCardRetryClickedEvent
import support.CardPreference
import app.launch.ActivityLauncher
import app.launch.ActivityType
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class ErrorSheetExecutor(
    private val activityStarter: ActivityLauncher,
    private val loyalDiscoverySupport: CardPreference,
    private val analyticsManager: AnalyticsManager
) : CoroutineExecutor<ErrorSheetIntent, Nothing, ErrorSheetState, Nothing, StoresIntent>() {

    private fun openSupportChannel() {
        // Launches the map screen and passes it a block that launches the support web page; when
        // that block runs is decided by ActivityLauncher.
        activityStarter.launch(ActivityType.MapType) {
            activityStarter.launch(ActivityType.WebUrlType("https://t.me/example_support_bot"))
        }
    }

    override fun executeIntent(intent: ErrorSheetIntent) {
        when (intent) {
            is ErrorSheetIntent.CloseIntent -> {
                // Close only records an event and publishes no label, so this executor does not
                // dismiss the sheet for it.
                analyticsManager.track(LoyaltyCardErrorModalShownEvent())
            }
            is ErrorSheetIntent.ConfirmIntent -> {
                analyticsManager.track(LoyaltyCardErrorModalClosedEvent())
                publish(StoresIntent.Dismiss)
            }
            is ErrorSheetIntent.RetryIntent -> {
                analyticsManager.track(LoyaltyCardRetryClickedEvent())
                // The preference is cleared before Retry is published, so whoever handles Retry
                // already sees the card as disabled.
                loyalDiscoverySupport.setCardEnabled(false)
                publish(StoresIntent.Retry)
            }
            is ErrorSheetIntent.ContactSupportIntent -> {
                analyticsManager.track(LoyaltyCardContactSupportClickedEvent())
                openSupportChannel()
                // Dismiss is published right after the launch call returns.
                publish(StoresIntent.Dismiss)
            }
        }
    }

}
