/*
 * Any holder of a RestProvider can get each client through its provide method without seeing how
 * it is built; the implementation decides whether repeated calls share an instance. Being
 * internal, the interface is visible only inside its module.
 */
package rest

import network.NewsRestClient
import api.RemoteConfigRestClient
import app.network.AnalyticsRestClient
import api.AuthRestClient
import api.BankCardRestClient
import app.network.ClockRestClient
import app.network.EventBus
import app.network.HandlerRestClient
import app.network.LoggerRestClient
import app.network.NetworkInfoRestClient
import api.NorviTecRestClient
import app.network.PluginRestClient
import app.network.ResourcesRestClient
import api.SelriRenRestClient
import app.network.UserRestClient

/**
 * The REST clients of the application graph, one per server API.
 */
internal interface RestProvider {
    fun provideUserRepo(): UserRestClient
    fun provideNetworkInfo(): NetworkInfoRestClient
    fun provideAnalytics(): AnalyticsRestClient
    fun provideClock(): ClockRestClient
    fun provideLogger(): LoggerRestClient
    /**
     * Named provideConfig but returns the EventBus type; callers get whatever the implementation
     * binds to EventBus.
     */
    fun provideConfig(): EventBus
    fun provideResources(): ResourcesRestClient
    fun provideNorviTecRestClient(): NorviTecRestClient
    fun provideNewsRestClient(): NewsRestClient
    /**
     * Types from packages without an import are written in full here, such as
     * network.PromotionRestClient and api.FeedbackRestClient.
     */
    fun providePromotionRestClient(): network.PromotionRestClient
    fun provideFeedbackRestClient(): api.FeedbackRestClient
    fun provideVoucherRestClient(): network.VoucherRestClient
    fun provideDeviceRestClient(): api.DeviceRestClient
    fun provideDeviceReporterRestClient(): api.DeviceReporterRestClient
    fun provideStoreReviewRestClient(): network.StoreReviewRestClient
    fun provideLoyalCardRestClient(): rest.LoyalCardRestClient
    fun provideBralaRoRestClient(): network.BralaRoRestClient
    fun provideStoresRestClient(): api.StoresRestClient
    fun provideRemoteConfigRestClient(): RemoteConfigRestClient
    fun provideAuthRestClient(): AuthRestClient
    fun provideSelriRenRestClient(): SelriRenRestClient
    fun provideBankCardRestClient(): BankCardRestClient
    /**
     * provideHandler and provideActivityPlugin return HandlerRestClient and PluginRestClient under
     * names without RestClient.
     */
    fun provideHandler(): HandlerRestClient
    fun provideActivityPlugin(): PluginRestClient
}
