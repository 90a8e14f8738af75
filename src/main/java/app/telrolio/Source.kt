package app.telrolio

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.Clock2
import support.SendOtpSourceSupport

/**
 * What the card creation's code input ([CardCreateOtpCodeInputComponent]) takes from its parent,
 * under the getter names of the parent's graph (app.card2.AppComponent).
 */
interface Source {
    fun getStorage2(): StoreFactory

    fun getAnalytics(): DispatcherProvider

    fun getNetwork(): MessageBannerManager

    fun getNotifications2(): AnalyticsManager

    fun getImageLoader(): ResourceManager

    fun getSettings(): NorviTecRestClient

    fun getMetrics(): Clock2

    fun getNotifications(): SendOtpSourceSupport
}
