package altano

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import app.evsatia.CardNumberDeps
import app.export.SyncTask
import banner.MessageBannerManager
import core.resources.ResourceManager
import support.LanguageSourceSupport

/**
 * What the loyalty card history list's graph ([AltaNoList]) takes from the graph of the rib that
 * opens it: the card choice's needs ([CardNumberDeps]), what the list's store calls (history REST
 * call, banners, strings, language, analytics) and the producer through which the parent hands the
 * list a chosen date range.
 */
interface Database : CardNumberDeps {
    val analyticsManager: AnalyticsManager
    val languageSourceSupport: LanguageSourceSupport
    val norviTecRestClient: NorviTecRestClient
    val messageBannerManager: MessageBannerManager
    val resourceManager: ResourceManager
    val altaNoListInputProducer: SyncTask
}
