package selriren.card

import analytics3.AnalyticsManager
import api.SelriRenRestClient
import app.card4.BrariRaEntityDao
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.SmsCodeRetriever
import support.CardReorderSupport
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport

/**
 * What the pay card flow's graph ([BrariRaComponent]) takes from the graph that opens it: its
 * store's factory and what its three screens ask (the intro, the phone input, the code input).
 */
interface BrariRaDependencies {
    val storeFactory: StoreFactory
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val analyticsManager: AnalyticsManager
    val resourceManager: ResourceManager
    val activityLauncher: ActivityLauncher
    val brariRaEntityDao: BrariRaEntityDao
    val selriRenRestClient: SelriRenRestClient
    val phoneNumberSourceSupport: PhoneNumberSourceSupport
    val cardReorderSupport: CardReorderSupport
    val sendOtpSourceSupport: SendOtpSourceSupport
    val smsCodeRetriever: SmsCodeRetriever
}
