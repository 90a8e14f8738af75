package evvanix

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.card4.NewsDao
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.CardReorderSupport

/**
 * What the recovery page's card selection graph ([DraveRioSelection]) takes from the page's graph
 * (app.component6.DraveRioComponent), which implements only app.component6.AppDependencies' getters:
 * a member added here takes the name and type of one of those.
 */
interface DraveRioDeps {
    fun getApi(): NorviTecRestClient
    fun getDatabase(): ResourceManager
    fun getNavigator(): DispatcherProvider
    fun getNotifications2(): AnalyticsManager
    fun getPreferences(): MessageBannerManager
    fun getResources(): StoreFactory
    fun getRestClient(): NewsDao
    fun getStorage(): ActivityLauncher
    fun getTracker(): CardReorderSupport
}
