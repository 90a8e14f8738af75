/*
 * MVIKotlin executor for store details that never dispatches messages, so state keeps its initial
 * value. Back publishes a Back label. Show map tracks an analytics event, then opens a geo
 * activity at the current state's coordinates. Call opens a dialer with the intent's number.
 */
package app.storedetails

import app.launch.ActivityLauncher
import app.launch.ActivityType
import analytics3.AnalyticsManager
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import events.OpenStoreMapEvent

class StoreDetailsExecutor(
    private val activityStarter: ActivityLauncher,
    private val analyticsManager: AnalyticsManager
) : CoroutineExecutor<StoreDetailsIntent, Nothing, StoreDetailsState, Nothing, StoresIntent>() {

    /**
     * The when covers every case of the sealed intent, so a new intent type must be handled here
     * before it compiles.
     */
    override fun executeIntent(intent: StoreDetailsIntent) = when (intent) {
        StoreDetailsIntent.BackIntent -> publish(StoresIntent.Back)
        StoreDetailsIntent.ShowMapIntent -> {
            analyticsManager.trackEvent(OpenStoreMapEvent())
            val data = state().details
            activityStarter.launch(ActivityType.GeoType(data.latitude, data.longitude))
        }
        is StoreDetailsIntent.CallIntent -> {
            activityStarter.launch(ActivityType.DialType(intent.phoneNumber))
        }
    }
}
