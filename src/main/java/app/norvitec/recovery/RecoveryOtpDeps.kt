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
    val resources: StoreFactory
    val navigator: DispatcherProvider
    val preferences: MessageBannerManager
    val notifications2: AnalyticsManager
    val database: ResourceManager
    val restClient: NewsDao
    val api: NorviTecRestClient
    val tracker: CardReorderSupport
    val session: Clock2
    val config: SendOtpSourceSupport
}
