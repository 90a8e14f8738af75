/*
 * Drives a NewsStore from UI calls, with each public action sending one intent to the store. The
 * store's labels are mapped and emitted to the connector's fallbackCache. Attaching binds that
 * label stream to the lifecycle, registers a back callback that sends InitIntent, and subscribes
 * so that every resume sends RefreshIntent. The state is the store wrapped by toStateKeeper.
 */
package news4

import app.cache.CacheHolder
import app.component2.BaseComponent
import app.lifecycle.store.toStateKeeper
import app.lifecycle.store.bindCompat
import app.news2.NewsIntent
import app.news2.NewsStore
import com.arkivanov.essenty.backhandler.BackCallback
import app.state.mapping4.mapState
import com.arkivanov.essenty.lifecycle.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import news3.NewsListItemRenderer
import rib.RibHost

class NewsComponentImpl(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: NewsStore,
) : BaseComponent(buildContext), NewsComponent {

    override val state = store.toStateKeeper()
    override val connectorState get() = connector.fallbackCache

    /**
     * An Essenty BackCallback is enabled by default, so after onAttach registers it, back presses
     * are taken here and restart loading with InitIntent, just as onRetry does.
     */
    private val mutex = BackCallback {
        store.accept(NewsIntent.InitIntent)
    }

    override fun setItemRenderer(item: NewsListItemRenderer) {
        store.accept(NewsIntent.OpenNewsIntent(item))
    }

    /**
     * Pull-to-refresh sends ResetIntent, while onOpen and each resume send RefreshIntent.
     */
    override fun onRefresh() {
        store.accept(NewsIntent.ResetIntent)
    }

    override fun onRetry() {
        store.accept(NewsIntent.InitIntent)
    }

    override fun onAttach() {
        bindStore()
        backHandler.register(mutex)
        attachLifecycle()
    }

    override fun onOpen() {
        store.accept(NewsIntent.RefreshIntent)
    }

    /**
     * Forwards the store's labels, mapped to component intents, to the connector.
     */
    private fun bindStore() = bindCompat(lifecycle) {
        store.labels.map { it.mapState().state } bindTo connector.fallbackCache::emit
    }

    /**
     * Refreshes the news each time the component is resumed.
     */
    private fun attachLifecycle() = lifecycle.subscribe(
        onResume = { store.accept(NewsIntent.RefreshIntent) },
    )
}
