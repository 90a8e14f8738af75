/*
 * Callers build a provider by calling RestProvider.factory with the session store, base URL and
 * request settings. The factory passes these to createRetrofit and wraps the resulting Retrofit in
 * RetrofitRestProvider. Each accessor of that provider hands out a client that the Retrofit
 * creates from the matching interface, so all clients of one provider share the base URL,
 * interceptors and session handling given at creation. Each call to create runs createRetrofit
 * again and builds a new provider with its own set of lazily made clients.
 */
package app.restprovider

import network.NewsRestClient
import network.PromotionRestClient
import api.RemoteConfigRestClient
import api.AuthRestClient
import api.BankCardRestClient
import api.NorviTecRestClient
import api.SelriRenRestClient
import app.network.AnalyticsRestClient
import app.network.ClockRestClient
import app.network.EventBus
import app.network.HandlerRestClient
import app.network.InterceptorProvider
import app.network.LoggerRestClient
import app.network.NetworkInfoRestClient
import app.network.PluginRestClient
import app.network.ResourcesRestClient
import app.network.UserRestClient
import app.rest.RestServiceM
import app.rest.RestServiceN
import app.session.SessionStore
import dialogs.DialogTexts
import network.createRetrofit
import retrofit2.Retrofit

/**
 * The app's REST clients, all made by one Retrofit on the server's base URL.
 */
internal interface RestProvider {
    fun authRestClient(): AuthRestClient
    fun bankCardRestClient(): BankCardRestClient
    /**
     * Returns the Retrofit client of the EventBus interface, which the implementation keeps in a
     * field named catalog.
     */
    fun eventBus(): EventBus
    fun norviTecRestClient(): NorviTecRestClient
    fun selriRenRestClient(): SelriRenRestClient
    fun newsRestClient(): NewsRestClient
    fun promotionRestClient(): PromotionRestClient
    fun feedbackRestClient(): api.FeedbackRestClient
    fun voucherRestClient(): network.VoucherRestClient
    fun deviceRestClient(): api.DeviceRestClient
    fun deviceReporterRestClient(): api.DeviceReporterRestClient
    fun storeReviewRestClient(): network.StoreReviewRestClient
    fun loyalCardRestClient(): rest.LoyalCardRestClient
    fun bralaRoRestClient(): network.BralaRoRestClient
    fun storesRestClient(): api.StoresRestClient
    fun remoteConfigRestClient(): RemoteConfigRestClient
    fun analyticsRestClient(): AnalyticsRestClient
    fun clockRestClient(): ClockRestClient
    fun handlerRestClient(): HandlerRestClient
    fun loggerRestClient(): LoggerRestClient
    fun networkInfoRestClient(): NetworkInfoRestClient
    fun pluginRestClient(): PluginRestClient
    fun resourcesRestClient(): ResourcesRestClient
    fun userRestClient(): UserRestClient
    fun restServiceM(): RestServiceM
    fun restServiceN(): RestServiceN

    /**
     * Declared as a fun interface, so the companion's factory can be written as a lambda over
     * create's six parameters.
     */
    fun interface Factory {
        /**
         * baseUrlString and interceptorsProvider may be null; both are passed unchanged to
         * createRetrofit.
         */
        fun create(
            authManager: SessionStore,
            baseUrlString: String?,
            isAlternativeCall: Boolean,
            interceptorsProvider: InterceptorProvider?,
            requestSpecInfoContainer: DialogTexts,
            defaultBodyFields: Map<String, String?>,
        ): RestProvider
    }

    /**
     * Renames arguments on the way to createRetrofit: isAlternativeCall becomes loggingEnabled,
     * requestSpecInfoContainer becomes restParamsManager, and defaultBodyFields becomes
     * userAgentParams. Each call builds a new RetrofitRestProvider.
     */
    companion object {
        /**
         * Builds the clients over network/ApiClient.kt's Retrofit: the default fields go with
         * every request (as the user agent's parameters); an alternative call logs its traffic.
         */
        val factory = Factory { authManager, baseUrlString, isAlternativeCall, interceptorsProvider,
                                requestSpecInfoContainer, defaultBodyFields ->
            RetrofitRestProvider(
                createRetrofit(
                    authManager = authManager,
                    baseUrl = baseUrlString,
                    loggingEnabled = isAlternativeCall,
                    interceptorProvider = interceptorsProvider,
                    restParamsManager = requestSpecInfoContainer,
                    userAgentParams = defaultBodyFields,
                )
            )
        }
    }
}

/** Each client is made once, on first use. */
private class RetrofitRestProvider(private val retrofit: Retrofit) : RestProvider {
    /**
     * by lazy uses the synchronized mode by default, so threads calling an accessor at the same
     * moment for the first time still get one instance. retrofit.create builds a proxy for the
     * interface and throws IllegalArgumentException if the class is not an interface, and that
     * would surface on the first accessor call, not when the provider is made.
     */
    private val auth by lazy { retrofit.create(AuthRestClient::class.java) }
    private val bankCard by lazy { retrofit.create(BankCardRestClient::class.java) }
    /**
     * Named catalog, but it holds the EventBus client that eventBus() returns.
     */
    private val catalog by lazy { retrofit.create(EventBus::class.java) }
    private val norviTec by lazy { retrofit.create(NorviTecRestClient::class.java) }
    private val selriRen by lazy { retrofit.create(SelriRenRestClient::class.java) }
    private val news by lazy { retrofit.create(NewsRestClient::class.java) }
    private val promotion by lazy { retrofit.create(PromotionRestClient::class.java) }
    private val feedback by lazy { retrofit.create(api.FeedbackRestClient::class.java) }
    private val voucher by lazy { retrofit.create(network.VoucherRestClient::class.java) }
    private val device by lazy { retrofit.create(api.DeviceRestClient::class.java) }
    private val deviceReporter by lazy { retrofit.create(api.DeviceReporterRestClient::class.java) }
    private val storeReview by lazy { retrofit.create(network.StoreReviewRestClient::class.java) }
    private val loyalCard by lazy { retrofit.create(rest.LoyalCardRestClient::class.java) }
    private val bralaRo by lazy { retrofit.create(network.BralaRoRestClient::class.java) }
    private val stores by lazy { retrofit.create(api.StoresRestClient::class.java) }
    private val remoteConfig by lazy { retrofit.create(RemoteConfigRestClient::class.java) }
    private val analytics by lazy { retrofit.create(AnalyticsRestClient::class.java) }
    private val clock by lazy { retrofit.create(ClockRestClient::class.java) }
    private val handler by lazy { retrofit.create(HandlerRestClient::class.java) }
    private val logger by lazy { retrofit.create(LoggerRestClient::class.java) }
    private val networkInfo by lazy { retrofit.create(NetworkInfoRestClient::class.java) }
    private val plugin by lazy { retrofit.create(PluginRestClient::class.java) }
    private val resources by lazy { retrofit.create(ResourcesRestClient::class.java) }
    private val user by lazy { retrofit.create(UserRestClient::class.java) }
    /**
     * RestServiceM and RestServiceN declare no methods, so their proxies have no endpoints for
     * Retrofit to parse.
     */
    private val serviceM by lazy { retrofit.create(RestServiceM::class.java) }
    private val serviceN by lazy { retrofit.create(RestServiceN::class.java) }

    /**
     * Each override returns its lazy field, so the first call on any thread creates the client and
     * later calls get that same instance; the return types are inferred from the fields and match
     * the interface.
     */
    override fun authRestClient() = auth
    override fun bankCardRestClient() = bankCard
    override fun eventBus() = catalog
    override fun norviTecRestClient() = norviTec
    override fun selriRenRestClient() = selriRen
    override fun newsRestClient() = news
    override fun promotionRestClient() = promotion
    override fun feedbackRestClient() = feedback
    override fun voucherRestClient() = voucher
    override fun deviceRestClient() = device
    override fun deviceReporterRestClient() = deviceReporter
    override fun storeReviewRestClient() = storeReview
    override fun loyalCardRestClient() = loyalCard
    override fun bralaRoRestClient() = bralaRo
    override fun storesRestClient() = stores
    override fun remoteConfigRestClient() = remoteConfig
    override fun analyticsRestClient() = analytics
    override fun clockRestClient() = clock
    override fun handlerRestClient() = handler
    override fun loggerRestClient() = logger
    override fun networkInfoRestClient() = networkInfo
    override fun pluginRestClient() = plugin
    override fun resourcesRestClient() = resources
    override fun userRestClient() = user
    override fun restServiceM() = serviceM
    override fun restServiceN() = serviceN
}
