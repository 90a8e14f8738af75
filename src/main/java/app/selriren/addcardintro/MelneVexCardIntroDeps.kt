package app.selriren.addcardintro

import analytics3.AnalyticsManager
import api.SelriRenRestClient
import app.card4.BrariRaEntityDao
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.PhoneNumberSourceSupport

/**
 * What the pay card intro's graph takes from the graph that opens it: its store's needs (the
 * account's phone, the stored pay cards, the code call) and those of the consent and web page it
 * opens.
 */
interface MelneVexCardIntroDeps {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val brariRaEntityDao: BrariRaEntityDao
    val selriRenRestClient: SelriRenRestClient
}
