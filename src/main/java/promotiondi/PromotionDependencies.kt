package promotiondi

import api.AuthRestClient
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import support.LogoutSupport

/** What the account removal's graph ([PromotionComponent]) takes from the settings menu's graph. */
interface PromotionDependencies {
    val storeFactory: StoreFactory
    val authRestClient: AuthRestClient
    val logoutSupport: LogoutSupport
    val messageBannerManager: MessageBannerManager
}
