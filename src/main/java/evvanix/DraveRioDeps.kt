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
    val api: NorviTecRestClient
    val database: ResourceManager
    val navigator: DispatcherProvider
    val notifications2: AnalyticsManager
    val preferences: MessageBannerManager
    val resources: StoreFactory
    val restClient: NewsDao
    val storage: ActivityLauncher
    val tracker: CardReorderSupport
}
