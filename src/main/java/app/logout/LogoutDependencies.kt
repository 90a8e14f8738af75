package app.logout

import api.AuthRestClient
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider
import support.LogoutSupport

/** What the logout dialog's graph takes from the graph of the rib that opens it. */
interface LogoutDependencies {
    val storeFactory: StoreFactory
    val authRestClient: AuthRestClient
    val dispatcherProvider: DispatcherProvider
    val logoutSupport: LogoutSupport
    val messageBannerManager: MessageBannerManager
}
