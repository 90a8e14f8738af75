/*
 * Turns named key-value stores from PreferenceFactory into typed preference wrappers, one binding
 * per wrapper. Each provider asks the factory for a store by name, sometimes in ENCRYPTED mode,
 * and hands it to a wrapper class. Five stores use ENCRYPTED: auth, card, PIN code,
 * preference_tax_cashback and UUID; the rest call the one-argument overload. The name picks the
 * store, so changing a name or mode makes a wrapper read a different store than before. The
 * migration binding is the one exception, built from PreferenceMigrationFactory instead of
 * getPreferences.
 */
package app.di5

import app.auth7.OtpTimestampSource
import app.auth7.OtpTimestampStore
import app.catalog.store.CatalogPreference
import app.catalog.store.CatalogPreferenceStore
import app.deviceid.UuidProvider
import app.identity.UuidPreference
import app.identity.UuidRepository
import app.locale7.LocalePreference
import app.locale7.LocaleSettingsImpl
import app.mall.ActivityToggle
import app.mall.PreferenceMallSettings
import app.prefs.migration.PreferenceMigrationFactory
import app.prefs.migration2.MigratedPreference
import app.prefs.migration2.MigrationKeys
import app.prefs.migration2.PreferenceMigrationRunner
import app.prefs3.PlateBannerPreference
import app.prefs3.TimestampStore
import app.prefs4.PreferenceFactory
import app.preferences.NewsPreference
import app.preferences.RequestDateStore
import app.receipts.PaperReceiptSettings
import app.receipts.ReceiptPreferences
import app.review3.AppReviewPreference
import app.review3.ReviewDateStorage
import app.review6.ReviewPreferences
import app.review6.StoreReviewPreference
import app.rootcheck.RootCheckPreference
import app.rootcheck.RootCheckPreferenceImpl
import app.settings.CardTokenStorage
import app.settings.Toggle
import app.showcase.PreferenceShowcaseStore
import app.showcase.ShowcasePreference
import app.storage.pin.PinCodePreference
import app.storage.pin.PinCodeStorage
import app.selmelio.PreferenceSelmeLioStore
import app.selmelio.BralaRoPreference
import app.update.Logger
import app.update.UpdateChecker
import balance.PreferenceBalanceVisibility
import balance.Visibility
import dagger.Provides
import loyal.LoyalDiscoveryStorage
import loyal.ListStorage
import preferences.PreferenceStorageMode
import push.token.PushPreferences
import push.token.PushTokenStorage
import session.AuthPreference
import session.PreferenceCredentialStore

object PreferenceModule {

    @Provides
    fun providePreferenceAppReview(preferenceFactory: PreferenceFactory): AppReviewPreference {
        val keyValueStorage = preferenceFactory.getPreferences("preference_app_review")
        return ReviewDateStorage(keyValueStorage)
    }

    /**
     * Creates the migration preference under MigrationKeys.key and hands it to
     * PreferenceMigrationRunner. It goes through the SharedPreferencesStoreFactory bound in
     * AppServicesModule, not through getPreferences.
     */
    @Provides
    fun providePreferenceMigrations(preferenceMigrationFactory: PreferenceMigrationFactory): MigratedPreference {
        val migrationPreference =
            preferenceMigrationFactory.create(MigrationKeys.key, "")
        return PreferenceMigrationRunner(migrationPreference)
    }

    /**
     * PreferenceCredentialStore reads this encrypted store, and AuthSessionManager in
     * AppServicesModule receives the resulting AuthPreference.
     */
    @Provides
    fun provideAuthPreference(preferenceFactory: PreferenceFactory): AuthPreference {
        val keyValueStorage =
            preferenceFactory.getPreferences("preference_auth", PreferenceStorageMode.ENCRYPTED)
        return PreferenceCredentialStore(keyValueStorage)
    }

    @Provides
    fun provideBalanceVisibilityPreference(preferenceFactory: PreferenceFactory): Visibility {
        val keyValueStorage =
            preferenceFactory.getPreferences("preference_balance_visibility")
        return PreferenceBalanceVisibility(keyValueStorage)
    }

    /**
     * Bound as ListStorage over an encrypted store; AuthSessionManager receives it as
     * cardPreference.
     */
    @Provides
    fun provideCardPreference(preferenceFactory: PreferenceFactory): ListStorage {
        val keyValueStorage =
            preferenceFactory.getPreferences("card_preference", PreferenceStorageMode.ENCRYPTED)
        return LoyalDiscoveryStorage(keyValueStorage)
    }

    @Provides
    fun provideCatalogPreference(preferenceFactory: PreferenceFactory): CatalogPreference {
        val keyValueStorage =
            preferenceFactory.getPreferences("catalog_preference")
        return CatalogPreferenceStore(keyValueStorage)
    }

    @Provides
    fun provideLocalePreference(preferenceFactory: PreferenceFactory): LocalePreference {
        val keyValueStorage =
            preferenceFactory.getPreferences("preference_locale")
        return LocaleSettingsImpl(keyValueStorage)
    }

    @Provides
    fun provideNewsPreference(preferenceFactory: PreferenceFactory): NewsPreference {
        val keyValueStorage = preferenceFactory.getPreferences("preference_news")
        return RequestDateStore(keyValueStorage)
    }

    @Provides
    fun provideVelveVelPreference(preferenceFactory: PreferenceFactory): PaperReceiptSettings {
        val keyValueStorage = preferenceFactory.getPreferences("paper_receipts")
        return ReceiptPreferences(keyValueStorage)
    }

    /**
     * PinCodeStorage reads this encrypted store, and AuthSessionManager also receives this
     * binding.
     */
    @Provides
    fun providePinCodePreference(preferenceFactory: PreferenceFactory): PinCodePreference {
        val keyValueStorage =
            preferenceFactory.getPreferences("preference_pin_code", PreferenceStorageMode.ENCRYPTED)
        return PinCodeStorage(keyValueStorage)
    }

    /**
     * TimestampStore is bound as PlateBannerPreference, and AuthSessionManager receives it.
     */
    @Provides
    fun providePlateBannerPreference(preferenceFactory: PreferenceFactory): PlateBannerPreference {
        val keyValueStorage = preferenceFactory.getPreferences("plate_banner_preference")
        return TimestampStore(keyValueStorage)
    }

    @Provides
    fun providePushPreferences(preferenceFactory: PreferenceFactory): PushPreferences {
        val keyValueStorage = preferenceFactory.getPreferences("push_preferences")
        return PushTokenStorage(keyValueStorage)
    }

    @Provides
    fun provideRootCheckPreference(preferenceFactory: PreferenceFactory): RootCheckPreference {
        val keyValueStorage = preferenceFactory.getPreferences("root_check_preferences")
        return RootCheckPreferenceImpl(keyValueStorage)
    }

    /**
     * Shares the preference_send_otp store with provideSendOtpStatePreference. CardTokenStorage
     * and OtpTimestampStore therefore read and write one store, so their keys must not clash.
     */
    @Provides
    fun provideSendOtpPreference(preferenceFactory: PreferenceFactory): Toggle {
        val keyValueStorage = preferenceFactory.getPreferences("preference_send_otp")
        return CardTokenStorage(keyValueStorage)
    }

    /**
     * Uses the same store name as the Toggle binding above. A rename here must be mirrored there
     * to keep both wrappers on one store.
     */
    @Provides
    fun provideSendOtpStatePreference(preferenceFactory: PreferenceFactory): OtpTimestampSource {
        val keyValueStorage = preferenceFactory.getPreferences("preference_send_otp")
        return OtpTimestampStore(keyValueStorage)
    }

    @Provides
    fun provideShowcasePreference(preferenceFactory: PreferenceFactory): ShowcasePreference {
        val keyValueStorage = preferenceFactory.getPreferences("preference_showcase")
        return PreferenceShowcaseStore(keyValueStorage)
    }

    @Provides
    fun provideStoreReviewPreference(preferenceFactory: PreferenceFactory): StoreReviewPreference {
        val keyValueStorage = preferenceFactory.getPreferences("store_review_preferences")
        return ReviewPreferences(keyValueStorage)
    }

    /**
     * The store name, not the wrapper class, decides which stored data PreferenceSelmeLioStore
     * sees, and this store is encrypted. AuthSessionManager receives it as bralaRoPreference.
     */
    @Provides
    fun provideBralaRoPreference(preferenceFactory: PreferenceFactory): BralaRoPreference {
        val keyValueStorage =
            preferenceFactory.getPreferences(
                "preference_tax_cashback",
                PreferenceStorageMode.ENCRYPTED
            )
        return PreferenceSelmeLioStore(keyValueStorage)
    }

    /**
     * Bound as Logger by its return type; the wrapper is UpdateChecker over update_app_preference.
     */
    @Provides
    fun provideUpdateAppPreference(preferenceFactory: PreferenceFactory): Logger {
        val keyValueStorage = preferenceFactory.getPreferences("update_app_preference")
        return UpdateChecker(keyValueStorage)
    }

    /**
     * UuidRepository gets the encrypted UUID store plus UuidProvider, whose value comes from
     * SecurityPreferences. DatabaseModule calls getUuid() on this binding to create the Database.
     */
    @Provides
    fun provideUuidPreference(
        preferenceFactory: PreferenceFactory,
        uuidProvider: UuidProvider
    ): UuidPreference {
        val keyValueStorage =
            preferenceFactory.getPreferences("preference_uuid", PreferenceStorageMode.ENCRYPTED)
        return UuidRepository(keyValueStorage, uuidProvider)
    }

    /**
     * The preference_selriren store backs PreferenceMallSettings, which is bound as
     * ActivityToggle.
     */
    @Provides
    fun provideSelriRenPreference(preferenceFactory: PreferenceFactory): ActivityToggle {
        val keyValueStorage = preferenceFactory.getPreferences("preference_selriren")
        return PreferenceMallSettings(keyValueStorage)
    }
}
