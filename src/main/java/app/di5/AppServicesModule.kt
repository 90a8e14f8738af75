/*
 * Supplies Dagger bindings for app-wide services: the auth session manager, dispatchers, the
 * location service, preference factories, root checks, a provider source and the device UUID
 * provider. Dagger matches bindings by return type, so method and parameter names do not affect
 * wiring. Several outputs feed other modules. PreferenceFactory is used by PreferenceModule and by
 * the migration factory here, and UuidProvider flows into the UUID preference that DatabaseModule
 * reads when creating the database. No method here has a scope annotation, so Dagger calls it
 * again for each dependency request.
 */
package app.di5

import android.content.Context
import android.location.LocationManager
import auth2.AuthSessionManager
import app.auth6.AuthStateStore
import app.card4.NewsDao
import app.card4.SyncRepository
import app.card4.BrariRaEntityDao
import app.crypto.CipherFactory
import app.crypto.KeyStoreHelper
import app.deviceid.UuidProvider
import app.deviceid.UuidSupplier
import app.keys.KeyedStoreFactory
import app.prefs.migration.PreferenceMigrationFactory
import app.prefs.migration.SharedPreferencesStoreFactory
import app.prefs2.SecurityPreferences
import app.prefs3.PlateBannerPreference
import app.prefs4.PreferenceFactory
import app.prefs4.SharedPreferencesStore
import session.AuthPreference
import app.storage.pin.PinCodePreference
import app.selmelio.BralaRoPreference
import analytics3.AnalyticsManager
import dagger.Provides
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import loyal.ListStorage
import provider.GmsProvider
import provider.ProviderSource
import security.rootcheck.LibraryRootCheck
import security.rootcheck.SuFileRootCheck
import security.rootcheck.WhichSuRootCheck
import app.validation.AnyCheck
import app.validation.InterceptorChain

object AppServicesModule {

    /**
     * Arguments reach AuthSessionManager by position, not by name, so their order must match its
     * constructor. That order differs from this parameter list: cardPreference is passed before
     * biometricCryptorFactory.
     */
    @Provides
    fun createAuthRepository(
        authPreference: AuthPreference,
        authStateFlow: AuthStateStore,
        bankCardEntityDao: SyncRepository,
        biometricCryptorFactory: CipherFactory,
        biometricsKeyProvider: KeyStoreHelper,
        cardPreference: ListStorage,
        norviTecEntityDao: NewsDao,
        pinCodeCryptorFactory: KeyedStoreFactory,
        pinCodePreference: PinCodePreference,
        bralaRoPreference: BralaRoPreference,
        plateBannerPreference: PlateBannerPreference,
        brariRaEntityDao: BrariRaEntityDao,
        analyticsManager: AnalyticsManager,
    ): AuthSessionManager =
        AuthSessionManager(
            authPreference,
            authStateFlow,
            bankCardEntityDao,
            cardPreference,
            biometricCryptorFactory,
            biometricsKeyProvider,
            norviTecEntityDao,
            pinCodeCryptorFactory,
            pinCodePreference,
            bralaRoPreference,
            plateBannerPreference,
            brariRaEntityDao,
            analyticsManager
        )

    /**
     * Creates a new AuthStateStore on each call; createAuthRepository receives this same binding
     * as authStateFlow.
     */
    @Provides
    fun provideAuthStateFlow(): AuthStateStore = AuthStateStore()

    /**
     * Dagger binds this as DispatcherProvider because of its return type; the method name plays no
     * part.
     */
    @Provides
    fun provideErrorLogger(): DispatcherProvider = DispatcherProviderImpl()

    @Provides
    fun provideLocationManager(context: Context): LocationManager =
        context.getSystemService(LocationManager::class.java)

    @Provides
    fun provideKeyValueFactory(context: Context): PreferenceFactory =
        SharedPreferencesStore(context)

    @Provides
    fun provideMigrationFactory(
        context: Context,
        preferenceFactory: PreferenceFactory
    ): PreferenceMigrationFactory =
        SharedPreferencesStoreFactory(
            context, preferenceFactory
        )

    /**
     * Wraps the three root checks in AnyCheck as one list, in this order. A new check takes effect
     * only once it is added to this list.
     */
    @Provides
    fun provideInterceptorChain(): InterceptorChain =
        AnyCheck(
            listOf(
                LibraryRootCheck(),
                SuFileRootCheck(),
                WhichSuRootCheck()
            )
        )

    @Provides
    fun provideSystemInfo(context: Context): ProviderSource = GmsProvider(context)

    /**
     * Reads deviceUuid from a new SecurityPreferences once, when this binding is built, and wraps
     * that value in UuidSupplier.
     */
    @Provides
    fun provideUuidProvider(context: Context): UuidProvider =
        UuidSupplier(
            SecurityPreferences(context).deviceUuid
        )
}
