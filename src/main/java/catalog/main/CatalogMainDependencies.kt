package catalog.main

import analytics3.AnalyticsManager
import app.card4.ListRepository
import app.launch.ActivityLauncher
import app.migration.CatalogRepository
import app.network.EventBus
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import settings2.CatalogMainInputProducer
import support.LanguageSourceSupport

/**
 * What the catalog main screen's graph ([CatalogMainBuilder]) takes from the home graph
 * (app.di3.HomeComponent), which extends it: the stored catalog ([listRepository]) and its
 * check against the server ([requestSupport]), the catalog calls, and the home's input producer
 * for the tab.
 */
interface CatalogMainDependencies {
    val listRepository: ListRepository
    val requestSupport: CatalogRepository
    val catalogRestClient: EventBus
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val languageSourceSupport: LanguageSourceSupport
    val storeFactory: StoreFactory
    val catalogMainInputProducer: CatalogMainInputProducer

    fun resourceManager(): ResourceManager
}
