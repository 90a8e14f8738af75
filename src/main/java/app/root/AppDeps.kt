package app.root

import analytics3.AnalyticsManager
import api.AuthRestClient
import app.launch.ActivityLauncher
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.LoginSupport
import support.LogoutSupport
import support.RootCheckSupport
import app.card4.NewsDao
import app.migration.CatalogRepository
import support.LocaleSupport
import ye.AuthManager
import biometrics.BiometricsSupport
import smsretriever.Clock2
import support.AppUpdateSupport
import support.AuthCredentialsSupport
import support.CardReorderSupport
import support.Lifecycle
import support.PhoneNumberSourceSupport
import support.SendOtpSourceSupport
import support.TaxCashbackSupport

/**
 * What the root rib's graph takes from the activity graph, under the activity graph's names: what
 * the device root warning (with its web page), the pin code screen (with its logout dialog) and
 * the stores under the root are built from; and what the app's flow under the root hands on to the
 * auth flow (with the update check of the flow's store).
 */
interface AppDeps {

    fun provideBroadcastMgr(): StoreFactory

    fun provideContext(): DispatcherProvider

    fun provideHttpClient(): ResourceManager

    fun provideDatabase(): ActivityLauncher

    fun provideAppInfo(): AnalyticsManager

    fun provideMediaPlayer(): RootCheckSupport

    fun provideTimer(): AuthRestClient

    fun provideUrlResolver(): LogoutSupport

    fun provideActivitySupport(): MessageBannerManager

    fun provideFormatter(): LoginSupport

    fun provideTokenStore(): BiometricsSupport

    fun provideDialogHelper(): AuthCredentialsSupport

    fun provideRetryPolicy(): NewsDao

    fun provideFileStore(): CardReorderSupport

    fun provideMapHelper(): PhoneNumberSourceSupport

    fun provideImageCache(): Clock2

    fun provideWebSocket(): SendOtpSourceSupport

    fun provideBadgeCounter(): Lifecycle

    fun provideLocationService(): TaxCashbackSupport

    fun provideSyncManager(): AppUpdateSupport

    fun provideOrderRepo(): AuthManager

    fun provideAuthRepo(): CatalogRepository

    fun provideSettingsRepo(): LocaleSupport
}
