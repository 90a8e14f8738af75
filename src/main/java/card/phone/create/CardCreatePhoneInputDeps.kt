package card.phone.create

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.PhoneNumberSourceSupport

/**
 * What the card creation's phone input ([CardPhoneCreateComponent]) takes from its parent, under
 * the getter names of the parent's graph (app.card2.AppComponent).
 */
interface CardCreatePhoneInputDeps {
    fun getStorage2(): StoreFactory

    fun getAnalytics(): DispatcherProvider

    fun getNetwork(): MessageBannerManager

    fun getNotifications2(): AnalyticsManager

    fun getImageLoader(): ResourceManager

    fun getStorage(): ActivityLauncher

    fun getSettings(): NorviTecRestClient

    fun getCoroutines(): PhoneNumberSourceSupport
}
