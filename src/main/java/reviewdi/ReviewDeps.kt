/*
 * Lists the seven objects the parent supplies; the generated graph reads each through its getter
 * and throws when one is null.
 */
package reviewdi

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import network.StoreReviewRestClient
import support.LanguageSourceSupport

/** What the store review flow's graph ([ReviewComponent]) takes from its parent. */
interface ReviewDeps {
    /**
     * Handed to children under both getStoreFactory and getScheduler.
     */
    val storeFactory: StoreFactory
    /**
     * Read by the graph only when it builds the router.
     */
    val languageSourceSupport: LanguageSourceSupport
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val storeReviewRestClient: StoreReviewRestClient
}
