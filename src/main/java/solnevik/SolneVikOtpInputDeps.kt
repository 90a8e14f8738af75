package solnevik

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.card4.NewsDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import smsretriever.Clock2
import support.SendOtpSourceSupport

/**
 * What the card status code screen's graph ([SolneVikOtpInput]) takes from the graph that opens
 * it, under the names of the loyalty card settings' `app.component7.CoreDependencies`.
 */
interface SolneVikOtpInputDeps {
    fun getAuthStore(): NewsDao
    fun getStorage2(): StoreFactory
    fun getAnalytics(): DispatcherProvider
    fun getNotifications2(): AnalyticsManager
    fun getNetwork(): MessageBannerManager
    fun getImageLoader(): ResourceManager
    fun getMetrics(): Clock2
    fun getNotifications(): SendOtpSourceSupport
    fun getSettings(): NorviTecRestClient
}
