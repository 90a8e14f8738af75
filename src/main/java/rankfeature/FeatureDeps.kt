/*
 * Lists the six services the rank graph takes from its parent; DaggerFeatureBuilder reads each
 * getter once, inside its store provider, and throws if one returns null.
 */
package rankfeature

import analytics3.AnalyticsManager
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import network.StoreReviewRestClient

/** What the store rank screen's graph ([FeatureBuilder]) takes from its parent. */
interface FeatureDeps {
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val dispatcherProvider: DispatcherProvider
    val messageBannerManager: MessageBannerManager
    val storeReviewRestClient: StoreReviewRestClient
    val storeFactory: StoreFactory
}
