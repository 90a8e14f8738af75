package app.selriren.delete

import api.NorviTecRestClient
import app.card4.NewsDao
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import support.CardReorderSupport

/**
 * What the loyalty card delete's graph ([DeleteNorviTecEntry]) takes from the graph that opens it,
 * under the names of `app.component7.CoreDependencies`: what its store's executor reads.
 */
interface DeleteNorviTecDeps {
    fun getAuthStore(): NewsDao
    fun getRepository(): CardReorderSupport
    fun getStorage2(): StoreFactory
    fun getAnalytics(): DispatcherProvider
    fun getNetwork(): MessageBannerManager
    fun getImageLoader(): ResourceManager
    fun getSettings(): NorviTecRestClient
}
