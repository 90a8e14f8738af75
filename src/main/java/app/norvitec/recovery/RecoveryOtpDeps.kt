package app.norvitec.recovery

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.card4.NewsDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.Clock2
import support.CardReorderSupport
import support.SendOtpSourceSupport

/**
 * What the recovery page's code page graph ([RecoveryOtpComponent]) takes from the page's graph
 * (app.component6.DraveRioComponent), which implements only app.component6.AppDependencies' getters:
 * a member added here takes the name and type of one of those.
 */
interface RecoveryOtpDeps {
    fun getResources(): StoreFactory
    fun getNavigator(): DispatcherProvider
    fun getPreferences(): MessageBannerManager
    fun getNotifications2(): AnalyticsManager
    fun getDatabase(): ResourceManager
    fun getRestClient(): NewsDao
    fun getApi(): NorviTecRestClient
    fun getTracker(): CardReorderSupport
    fun getSession(): Clock2
    fun getConfig(): SendOtpSourceSupport
}
