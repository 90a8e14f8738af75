package app.promotion.di

import analytics3.AnalyticsManager
import api.AuthRestClient
import app.card4.SyncRepository
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import biometrics.BiometricsSupport
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import prefs.Preferences
import rest.LoyalCardRestClient
import support.Lifecycle
import support.LogoutSupport
import support.Navigator
import support.TaxCashbackSupport

/**
 * What the settings main menu's graph ([PromotionListComponent]) takes from the settings' graph:
 * what its store reads, and what its children (the language selection, the paper receipt refusal,
 * the account removal and the web page) ask, handed on.
 */
interface PromotionListDeps {
    fun getPreferences(): Preferences
    fun getNavigator(): Navigator
    val storeFactory: StoreFactory
    val activityLauncher: ActivityLauncher
    val analyticsManager: AnalyticsManager
    val syncRepository: SyncRepository
    val biometricsSupport: BiometricsSupport
    val dispatcherProvider: DispatcherProvider
    val loyalCardRestClient: LoyalCardRestClient
    val messageBannerManager: MessageBannerManager
    val lifecycle: Lifecycle
    val resourceManager: ResourceManager
    val taxCashbackSupport: TaxCashbackSupport
    val authRestClient: AuthRestClient
    val logoutSupport: LogoutSupport
}
