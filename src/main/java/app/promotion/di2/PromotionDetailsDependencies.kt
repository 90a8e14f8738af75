package app.promotion.di2

import analytics3.AnalyticsManager
import app.card4.NewsDao
import app.cardselection.PromotionDetailsAttemptsInputProducer
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import network.PromotionRestClient
import support.LanguageSourceSupport

/**
 * What the lottery attempts list's graph ([PromotionDetailsOverviewComponent]) takes from the graph
 * that opens it: what its store reads, the producer of its date ranges, and what its card change
 * child's graph reads.
 */
interface PromotionDetailsDependencies {
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val languageSourceSupport: LanguageSourceSupport
    val messageBannerManager: MessageBannerManager
    val newsDao: NewsDao
    val promotionDetailsAttemptsInputProducer: PromotionDetailsAttemptsInputProducer
    val promotionRestClient: PromotionRestClient
    val storeFactory: StoreFactory
}
