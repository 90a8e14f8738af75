package app.di5

import app.config3.ConfigSource
import app.rest.AuthRestClient
import app.rest.BankCardRestClient
import app.rest.EventBus
import app.rest.NorviTecRestClient
import app.rest.RestServiceD
import app.rest.RestServiceE
import app.rest.RestServiceG
import app.rest.RestServiceH
import app.rest.RestServiceI
import app.rest.RestServiceJ
import app.rest.RestServiceK
import app.rest.RestServiceL
import app.rest.RestServiceM
import app.rest.RestServiceN
import app.rest.SelriRenRestClient
import app.restprovider.RestProvider
import app.session.SessionStore
import dagger.Provides
import dialogs.DialogTexts
import versions.VersionsProvider

/**
 * All clients and services here are taken from a RestProvider argument. Each one is only a getter
 * on that provider.
 */
object RestModule {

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
    fun provideRestServiceD(korzinkaRestProvider: RestProvider): RestServiceD =
        korzinkaRestProvider.restServiceD()

    /**
     * This is unscoped in this module. Dagger runs it for every injection of RestProvider unless
     * the component adds a scope, so each client request can get its own provider.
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
            baseUrlString = debugPanelSupport.config?.url,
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
    fun provideRestServiceE(korzinkaRestProvider: RestProvider): RestServiceE =
        korzinkaRestProvider.restServiceE()

    @Provides
    fun provideNorviTecRestClient(korzinkaRestProvider: RestProvider): NorviTecRestClient =
        korzinkaRestProvider.norviTecRestClient()

    @Provides
    fun provideRestServiceG(korzinkaRestProvider: RestProvider): RestServiceG =
        korzinkaRestProvider.restServiceG()

    @Provides
    fun provideRestServiceH(korzinkaRestProvider: RestProvider): RestServiceH =
        korzinkaRestProvider.restServiceH()

    @Provides
    fun provideRestServiceI(korzinkaRestProvider: RestProvider): RestServiceI =
        korzinkaRestProvider.restServiceI()

    @Provides
    fun provideRestServiceJ(korzinkaRestProvider: RestProvider): RestServiceJ =
        korzinkaRestProvider.restServiceJ()

    @Provides
    fun provideRestServiceK(korzinkaRestProvider: RestProvider): RestServiceK =
        korzinkaRestProvider.restServiceK()

    @Provides
    fun provideRestServiceL(korzinkaRestProvider: RestProvider): RestServiceL =
        korzinkaRestProvider.restServiceL()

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
