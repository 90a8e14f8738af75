package app.phone4

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import phoneinput.ChangePhoneNumberInputContract

/**
 * What the add-card phone change's input screen's graph ([ChangePhoneNumberBuilder]) takes from the
 * graph that opens it, under the add-card flow's names; the producer is its connector's input (a
 * scanned card number).
 */
interface ChangePhoneNumberInputDeps {
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val norviTecRestClient: NorviTecRestClient
    val messageBannerManager: MessageBannerManager
    val changePhoneNumberInputProducer: ChangePhoneNumberInputContract.Producer
}
