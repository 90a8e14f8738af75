/*
 * Lists the preference objects the application graph exposes on top of CoreComponent, as eighteen
 * provision methods that take no arguments. A graph that depends on this interface can obtain each
 * of these types from it.
 */
package config

import app.auth7.OtpTimestampSource
import app.catalog.store.CatalogPreference
import app.mall.ActivityToggle
import app.preferences.NewsPreference
import app.prefs3.PlateBannerPreference
import app.receipts.PaperReceiptSettings
import app.review3.AppReviewPreference
import app.review6.StoreReviewPreference
import app.rootcheck.RootCheckPreference
import app.selmelio.BralaRoPreference
import app.settings.Toggle
import app.showcase.ShowcasePreference
import app.storage.pin.PinCodePreference
import app.update.Logger
import balance.Visibility
import base.CoreComponent
import loyal.ListStorage
import push.token.PushPreferences
import session.AuthPreference

/**
 * The stored settings of the application graph, one per preference file.
 */
interface ConfigProvider : CoreComponent {
    fun provideAppReviewPreference(): AppReviewPreference
    /**
     * Dependent graphs match provision methods by return type, not by name: this one supplies
     * Visibility, provideCacheManager supplies a Toggle and provideDeviceId supplies a Logger.
     */
    fun provideSettingsRepo(): Visibility
    fun providePinCodePreference(): PinCodePreference
    fun provideListStorage(): ListStorage
    fun provideCatalogPreference(): CatalogPreference
    fun provideNewsPreference(): NewsPreference
    fun providePaperReceiptSettings(): PaperReceiptSettings
    fun provideRootCheckPreference(): RootCheckPreference
    fun provideCacheManager(): Toggle
    fun provideOtpTimestampSource(): OtpTimestampSource
    fun provideShowcasePreference(): ShowcasePreference
    fun provideStoreReviewPreference(): StoreReviewPreference
    fun provideAuthPreference(): AuthPreference
    fun provideBralaRoPreference(): BralaRoPreference
    fun provideDeviceId(): Logger
    fun provideActivityToggle(): ActivityToggle
    fun providePlateBannerPreference(): PlateBannerPreference
    fun providePushPreferences(): PushPreferences
}
