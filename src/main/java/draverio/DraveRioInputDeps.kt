package draverio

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
 * What the recovery page's input page graph ([DraveRioComponent]) takes from the page's graph
 * (app.component6.DraveRioComponent), which implements only app.component6.AppDependencies' getters:
 * a member added here takes the name and type of one of those.
 */
interface DraveRioInputDeps {
    fun getResources(): StoreFactory

    fun getNavigator(): DispatcherProvider

    fun getPreferences(): MessageBannerManager

    fun getNotifications2(): AnalyticsManager

    fun getDatabase(): ResourceManager

    fun getStorage(): ActivityLauncher

    fun getRestClient(): NewsDao

    fun getTracker(): CardReorderSupport

    fun getApi(): NorviTecRestClient
}
