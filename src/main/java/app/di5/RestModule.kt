/*
 * Builds one RestProvider from session, environment, interceptor and request-spec dependencies,
 * then exposes each REST client it creates as a separate binding. Every client provider calls the
 * matching factory method on RestProvider, so a new client needs a method here that delegates the
 * same way. The object is internal, so these declarations are visible only within their own Kotlin
 * module. None of the methods is scoped, so each request for a client makes Dagger call
 * createRestProvider again.
 */
package app.di5

import network.NewsRestClient
import network.PromotionRestClient
import api.RemoteConfigRestClient
import app.config3.ConfigSource
import api.AuthRestClient
import api.BankCardRestClient
import app.network.EventBus
import api.NorviTecRestClient
import app.network.AnalyticsRestClient
import app.network.ClockRestClient
import app.network.HandlerRestClient
import app.network.LoggerRestClient
import app.network.NetworkInfoRestClient
import app.network.PluginRestClient
import app.network.ResourcesRestClient
import app.network.UserRestClient
import app.rest.RestServiceM
import app.rest.RestServiceN
import api.SelriRenRestClient
import app.restprovider.RestProvider
import app.session.SessionStore
import dagger.Provides
import dialogs.DialogTexts
import versions.VersionsProvider

internal object RestModule {

    /**
     * Each provider below only delegates to RestProvider. Dagger resolves the parameter by its
     * type, not its name.
     */
    @Provides
    fun provideAuthRestClient(korzinkaRestProvider: RestProvider): AuthRestClient =
        korzinkaRestProvider.authRestClient()

    @Provides
    fun provideBankCardRestClient(korzinkaRestProvider: RestProvider): BankCardRestClient =
        korzinkaRestProvider.bankCardRestClient()

    @Provides
    fun provideEventBus(korzinkaRestProvider: RestProvider): EventBus =
        korzinkaRestProvider.eventBus()

    @Provides
    fun provideAnalyticsRestClient(korzinkaRestProvider: RestProvider): AnalyticsRestClient =
        korzinkaRestProvider.analyticsRestClient()

    /**
     * Passes the four injected dependencies to RestProvider.factory.create as named arguments, so
     * parameter order does not matter here. The base URL is the url of the environment from
     * ConfigSource. If getEnvironment() returns null, baseUrlString is null, and the factory
     * decides what happens next. isAlternativeCall is always false, and defaultBodyFields is a
     * literal map of three string entries, so these values change only when this code is edited.
     */
    @Provides
    fun createRestProvider(
        authManager: SessionStore,
        debugPanelSupport: ConfigSource,
        okHttpEmbedBuilder: VersionsProvider,
        restParamsManager: DialogTexts,
    ): RestProvider =
        RestProvider.factory.create(
            authManager = authManager,
            baseUrlString = debugPanelSupport.getEnvironment()?.url,
            isAlternativeCall = false,
            interceptorsProvider = okHttpEmbedBuilder,
            requestSpecInfoContainer = restParamsManager,
            defaultBodyFields = mapOf(
                "appVersion" to "3.9.9",
                "buildType" to "release",
                "flavor" to "gms"
            )
        )

    @Provides
    fun provideClockRestClient(korzinkaRestProvider: RestProvider): ClockRestClient =
        korzinkaRestProvider.clockRestClient()

    @Provides
    fun provideNorviTecRestClient(korzinkaRestProvider: RestProvider): NorviTecRestClient =
        korzinkaRestProvider.norviTecRestClient()

    @Provides
    fun provideNewsRestClient(korzinkaRestProvider: RestProvider): NewsRestClient =
        korzinkaRestProvider.newsRestClient()

    @Provides
    fun providePromotionRestClient(korzinkaRestProvider: RestProvider): PromotionRestClient =
        korzinkaRestProvider.promotionRestClient()

    /**
     * This and the next several providers write their return types fully qualified instead of
     * importing them; Dagger still matches each binding by type.
     */
    @Provides
    fun provideFeedbackRestClient(korzinkaRestProvider: RestProvider): api.FeedbackRestClient =
        korzinkaRestProvider.feedbackRestClient()

    @Provides
    fun provideVoucherRestClient(korzinkaRestProvider: RestProvider): network.VoucherRestClient =
        korzinkaRestProvider.voucherRestClient()

    @Provides
    fun provideDeviceRestClient(korzinkaRestProvider: RestProvider): api.DeviceRestClient =
        korzinkaRestProvider.deviceRestClient()

    @Provides
    fun provideDeviceReporterRestClient(korzinkaRestProvider: RestProvider): api.DeviceReporterRestClient =
        korzinkaRestProvider.deviceReporterRestClient()

    @Provides
    fun provideStoreReviewRestClient(korzinkaRestProvider: RestProvider): network.StoreReviewRestClient =
        korzinkaRestProvider.storeReviewRestClient()

    @Provides
    fun provideLoyalCardRestClient(korzinkaRestProvider: RestProvider): rest.LoyalCardRestClient =
        korzinkaRestProvider.loyalCardRestClient()

    @Provides
    fun provideBralaRoRestClient(korzinkaRestProvider: RestProvider): network.BralaRoRestClient =
        korzinkaRestProvider.bralaRoRestClient()

    @Provides
    fun provideStoresRestClient(korzinkaRestProvider: RestProvider): api.StoresRestClient =
        korzinkaRestProvider.storesRestClient()

    /**
     * RemoteConfigRestClient comes from the same RestProvider whose base URL was taken from
     * ConfigSource.
     */
    @Provides
    fun provideRemoteConfigRestClient(korzinkaRestProvider: RestProvider): RemoteConfigRestClient =
        korzinkaRestProvider.remoteConfigRestClient()

    @Provides
    fun provideHandlerRestClient(korzinkaRestProvider: RestProvider): HandlerRestClient =
        korzinkaRestProvider.handlerRestClient()

    @Provides
    fun provideLoggerRestClient(korzinkaRestProvider: RestProvider): LoggerRestClient =
        korzinkaRestProvider.loggerRestClient()

    @Provides
    fun provideNetworkInfoRestClient(korzinkaRestProvider: RestProvider): NetworkInfoRestClient =
        korzinkaRestProvider.networkInfoRestClient()

    @Provides
    fun providePluginRestClient(korzinkaRestProvider: RestProvider): PluginRestClient =
        korzinkaRestProvider.pluginRestClient()

    @Provides
    fun provideResourcesRestClient(korzinkaRestProvider: RestProvider): ResourcesRestClient =
        korzinkaRestProvider.resourcesRestClient()

    @Provides
    fun provideUserRestClient(korzinkaRestProvider: RestProvider): UserRestClient =
        korzinkaRestProvider.userRestClient()

    /**
     * RestServiceM and RestServiceN are bound the same way as the clients, from the same
     * RestProvider.
     */
    @Provides
    fun provideRestServiceM(korzinkaRestProvider: RestProvider): RestServiceM =
        korzinkaRestProvider.restServiceM()

    @Provides
    fun provideRestServiceN(korzinkaRestProvider: RestProvider): RestServiceN =
        korzinkaRestProvider.restServiceN()

    @Provides
    fun provideSelriRenRestClient(korzinkaRestProvider: RestProvider): SelriRenRestClient =
        korzinkaRestProvider.selriRenRestClient()
}
