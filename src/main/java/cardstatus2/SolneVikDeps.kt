package cardstatus2

import api.NorviTecRestClient
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dispatchers.DispatcherProvider

/**
 * What the card status menu's graph ([SolneVikMenu]) takes from the graph that opens it, under the
 * names of the loyalty card settings' `app.component7.CoreDependencies`.
 */
interface SolneVikDeps {
    fun getStorage2(): StoreFactory
    fun getAnalytics(): DispatcherProvider
    fun getNetwork(): MessageBannerManager
    fun getSettings(): NorviTecRestClient
}
