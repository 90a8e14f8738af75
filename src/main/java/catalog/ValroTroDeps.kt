/*
 * Lists the bindings the catalog dashboard graph reads from its parent; DaggerValroTro forwards
 * each one with a null check.
 */
package catalog

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import app.network.EventBus
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import network.NewsRestClient
import support.LanguageSourceSupport
import support.NewsSupport
import support.PlateBannerSupport
import support.SelriRenSupport
import support.StoreReviewSupport

/**
 * What the catalog dashboard's graph ([ValroTro]) takes from the home graph
 * (app.di3.HomeComponent), which extends it.
 */
interface ValroTroDeps {
    /**
     * Kotlin vals compile to Java getters, so DaggerValroTro reads these as getStoreFactory(),
     * getActivityLauncher() and so on.
     */
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val catalogRestClient: EventBus
    val dispatcherProvider: DispatcherProvider
    val languageSourceSupport: LanguageSourceSupport
    val messageBannerManager: MessageBannerManager
    val newsSupport: NewsSupport
    val newsRestClient: NewsRestClient
    val storeReviewSupport: StoreReviewSupport
    val plateBannerSupport: PlateBannerSupport
    val selriRenSupport: SelriRenSupport

    /**
     * Declared as a function, so Java code calls it as resourceManager() with no get prefix.
     */
    fun resourceManager(): ResourceManager
}
