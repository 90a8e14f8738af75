package feature.changephone

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider

/** What the loyalty card's change-phone-number input graph takes from its parent graph. */
interface ChangePhoneNumberInputDeps {
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val norviTecRestClient: NorviTecRestClient
    val messageBannerManager: MessageBannerManager
    val storeFactory: StoreFactory
}
