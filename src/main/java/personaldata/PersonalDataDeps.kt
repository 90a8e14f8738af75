package personaldata

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.card4.NewsDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.CardReorderSupport
import support.Lifecycle

/**
 * What the personal data input ([PersonalDataInput]) takes from its parent, under the getter names
 * of the card creation's graph (app.card2.AppComponent).
 */
interface PersonalDataDeps {
    fun getStorage2(): StoreFactory

    fun getAnalytics(): DispatcherProvider

    fun getNetwork(): MessageBannerManager

    fun getNotifications2(): AnalyticsManager

    fun getImageLoader(): ResourceManager

    fun getAuthStore(): NewsDao

    fun getSettings(): NorviTecRestClient

    fun getRepository(): CardReorderSupport

    fun getRemoteConfig2(): Lifecycle
}
