package app.phone3

import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.LogoutSupport

/**
 * What the change-phone-number sub-screen takes from its parent: the store factory its store is
 * made with and the logout it runs.
 */
interface Router {
    val storeFactory: StoreFactory
    val logoutSupport: LogoutSupport
}
