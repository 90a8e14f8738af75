package app.review4

import analytics3.AnalyticsManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.LanguageSourceSupport
import support.StoreReviewSupport

/**
 * What the store review popup's graph ([ReviewPopupComponent]) takes from the home graph
 * (app.di3.HomeComponent), which extends it.
 */
interface ReviewDependencies {
    val storeFactory: StoreFactory
    val analyticsManager: AnalyticsManager
    val languageSourceSupport: LanguageSourceSupport
    val storeReviewSupport: StoreReviewSupport
}
