/*
 * Declares, as abstract provider functions, what an activity-level graph hands out on top of
 * ActivityComponent and ActivityDependencies. Functions marked override restate a member that one
 * of those parents already declares. Kotlin requires that keyword whenever a parent has the same
 * signature, so the unmarked functions are new at this level. No two functions here share a return
 * type, so a graph that resolves by type has exactly one source for each. Nothing is implemented
 * here; the implementing graph chooses each instance and whether it is reused between calls.
 */
package app.root

import network.NewsRestClient
import api.RemoteConfigRestClient
import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.location.LocationManager
import app.auth6.AuthRepository
import app.banner.source.BannerInputProducer
import app.card4.BrariRaEntityDao
import app.card4.ListRepository
import app.card4.NewsDao
import app.card4.SyncRepository
import app.migration.CatalogRepository
import app.filepath.CameraImageRetriever
import app.format.TextFormatter
import app.launch.ActivityLauncher
import app.network.AnalyticsRestClient
import api.AuthRestClient
import api.BankCardRestClient
import app.network.ClockRestClient
import app.network.EventBus
import app.network.HandlerRestClient
import app.network.LoggerRestClient
import app.network.NetworkInfoRestClient
import api.NorviTecRestClient
import app.network.ResourcesRestClient
import api.SelriRenRestClient
import app.network.UserRestClient
import app.permissions2.PermissionRequester
import app.activity.ActivityPlugin
import app.request.RequestHandler
import app.result.GalleryImageRetriever
import app.review.ReviewHost
import app.screens.ApiProvider
import banner.MessageBannerManager
import biometrics.BiometricsSupport
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import imagecompress.ImageProcessor
import navigation.Resolver
import smsretriever.Clock2
import support.AppReviewSupport
import support.AppUpdateSupport
import support.AuthCredentialsSupport
import support.AuthStatusSupport
import support.BalanceVisibilitySupport
import support.CardPreference
import support.CardReorderSupport
import support.CardTokenSourceSupport
import support.LanguageSourceSupport
import support.Lifecycle
import support.LocaleSupport
import support.LoginSupport
import support.LogoutSupport
import support.NewsSupport
import support.PhoneNumberSourceSupport
import support.PlateBannerSupport
import support.RootCheckSupport
import support.SendOtpSourceSupport
import support.ShowcaseSupport
import support.StoreReviewSupport
import support.TaxCashbackSupport
import support.ZoodPaySupport
import ye.AuthManager
import app.component.ActivityComponent
import app.dependencies.ActivityDependencies

/**
 * What the activity graph gives the ribs under it. Members whose type is a support interface are
 * the app.auth5 policies; the rest come from the application graph.
 */
interface RootComponent : ActivityComponent, ActivityDependencies {

    /**
     * Not marked override, so neither parent declares it. Code that holds this graph only as
     * ActivityComponent or ActivityDependencies cannot call it and must hold it typed as
     * RootComponent.
     */
    fun provideUserRepo(): UserRestClient

    /**
     * Marked override, so a parent already declares this function. The return type here must be
     * the parent's type or a subtype of it; anything else stops the interface compiling.
     */
    override fun provideCatalogRepository(): CatalogRepository

    override fun provideSettingsRepo(): LocaleSupport

    override fun provideTaxCashbackSupport(): TaxCashbackSupport

    fun provideZoodPaySupport(): ZoodPaySupport

    override fun provideAuthManager(): AuthManager

    override fun provideBiometricsSupport(): BiometricsSupport

    fun provideNetworkInfo(): NetworkInfoRestClient

    fun provideAnalytics(): AnalyticsRestClient

    fun provideCacheManager(): RequestHandler

    fun provideClock(): ClockRestClient

    fun provideLogger(): LoggerRestClient

    override fun provideConfig(): EventBus

    fun provideDeviceId(): ReviewHost

    override fun provideAppReviewSupport(): AppReviewSupport

    fun provideResources(): ResourcesRestClient

    fun provideAuthRepository(): AuthRepository

    override fun provideActivityPlugin(): ActivityPlugin

    override fun provideNewsSupport(): NewsSupport

    /**
     * An Android framework class, not an app type; apps obtain it from the system rather than
     * constructing it themselves.
     */
    override fun provideLocationManager(): LocationManager

    override fun provideListRepository(): ListRepository

    override fun provideCardPreference(): CardPreference

    override fun provideStoreReviewSupport(): StoreReviewSupport

    override fun provideShowcaseSupport(): ShowcaseSupport

    fun provideAccountManager(): ImageProcessor

    override fun provideCardTokenSourceSupport(): CardTokenSourceSupport

    fun provideCrashReporter(): CameraImageRetriever

    /**
     * MVIKotlin's StoreFactory, through which MVIKotlin stores are created, so stores built from
     * this graph all go through whichever factory the implementation returns.
     */
    override fun provideBroadcastMgr(): StoreFactory

    override fun providePlateBannerSupport(): PlateBannerSupport

    override fun provideDispatcherProvider(): DispatcherProvider

    fun provideLocaleHelper(): GalleryImageRetriever

    override fun provideMessageBannerManager(): MessageBannerManager

    override fun provideAuthCredentialsSupport(): AuthCredentialsSupport

    override fun provideAnalyticsManager(): AnalyticsManager

    override fun provideLoginSupport(): LoginSupport

    override fun provideHttpClient(): ResourceManager

    override fun provideApiClient(): ApiProvider

    override fun provideActivityLauncher(): ActivityLauncher

    override fun provideResolver(): Resolver

    override fun provideRootCheckSupport(): RootCheckSupport

    override fun provideNewsDao(): NewsDao

    fun provideAuthStatusSupport(): AuthStatusSupport

    override fun provideNorviTecRestClient(): NorviTecRestClient

    override fun provideNewsRestClient(): NewsRestClient

    override fun provideRemoteConfigRestClient(): RemoteConfigRestClient

    override fun provideAppUpdateSupport(): AppUpdateSupport

    override fun provideCardReorderSupport(): CardReorderSupport

    override fun provideBannerInputProducer(): BannerInputProducer

    override fun provideLanguageSourceSupport(): LanguageSourceSupport

    override fun providePhoneNumberSourceSupport(): PhoneNumberSourceSupport

    fun provideTextFormatter(): TextFormatter

    override fun provideSyncRepository(): SyncRepository

    /**
     * Returns Clock2 from the smsretriever package. Because this is an override, the parent's
     * provideImageCache must return Clock2 or a supertype of it.
     */
    override fun provideImageCache(): Clock2

    override fun provideSendOtpSourceSupport(): SendOtpSourceSupport

    override fun provideBrariRaEntityDao(): BrariRaEntityDao

    /**
     * Callers rely only on the declared PermissionRequester type, which the implementation may
     * satisfy with any subtype.
     */
    fun provideMetrics(): PermissionRequester

    override fun provideBadgeCounter(): Lifecycle

    override fun provideLogoutSupport(): LogoutSupport

    override fun provideAuthRestClient(): AuthRestClient

    override fun provideBalanceVisibilitySupport(): BalanceVisibilitySupport

    override fun provideAnalyticsPendingEventsManager(): AnalyticsPendingEventsManager

    override fun provideSelriRenRestClient(): SelriRenRestClient

    override fun provideBankCardRestClient(): BankCardRestClient

    /**
     * Declared only here and returning HandlerRestClient. If the same function were later added to
     * a parent, this declaration would have to be marked override.
     */
    fun provideHandler(): HandlerRestClient
}
