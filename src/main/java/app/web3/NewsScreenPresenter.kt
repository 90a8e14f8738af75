/*
 * Connects a news-details store to the web content screen. On attach, store labels are mapped to
 * state and emitted into the connector's fallback cache within a lifecycle binding. Close and
 * URL-click callbacks are sent to the store as intents. The router state is built by wrapping the
 * store once at construction.
 */
package app.web3

import app.lifecycle.store.StoreStateAdapter
import app.lifecycle.store.bindCompat
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.injection.factory.NewsDetailsIntent
import app.injection.factory.Services
import router.Router
import app.source.toMapper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import rib.RibHost

internal class NewsScreenPresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: Services,
) : BaseComponent(buildContext), WebContentComponent, Connectable {

    /**
     * Built once per presenter, so getState returns the same Router on every call.
     */
    private val stateRouter: Router = StoreStateAdapter.toStateKeeper(store)

    override fun getState(): Router = stateRouter

    override fun onAttach() {
        // The binding is tied to lifecycle, so collection of labels follows that lifecycle rather
        // than running unbounded.
        bindCompat(lifecycle) {
            store.labels
                .map { toMapper(it).state }
                .bindTo(connector.fallbackCache::emit)
        }
    }

    override val connectorState get() = connector.fallbackCache

    override fun onClose() {
        store.accept(NewsDetailsIntent.Initialize)
    }

    override fun onUrlClick(url: String) {
        store.accept(NewsDetailsIntent.OpenUrl(url))
    }

}
