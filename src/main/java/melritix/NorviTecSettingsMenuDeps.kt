package melritix

import api.NorviTecRestClient
import app.card4.NewsDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.BalanceVisibilitySupport
import support.CardReorderSupport

/**
 * What the loyalty card settings menu's graph ([NorviTecSettingsMenu]) takes from the graph that
 * opens it, under the names of `app.component7.CoreDependencies`: what its store and view model
 * read, and what its block/unblock sheet and delete child ask.
 */
interface NorviTecSettingsMenuDeps {
    fun getAuthStore(): NewsDao
    fun getRepository(): CardReorderSupport
    fun router(): BalanceVisibilitySupport
    fun getStorage2(): StoreFactory
    fun getAnalytics(): DispatcherProvider
    fun getNetwork(): MessageBannerManager
    fun getImageLoader(): ResourceManager
    fun getSettings(): NorviTecRestClient
}
