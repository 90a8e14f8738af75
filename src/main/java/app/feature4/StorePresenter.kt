/*
 * Forwards user actions from the UI into a RankStore as ReviewIntent values, and exposes the store
 * state as a Value. On attach, it binds store labels to the connector's fallback cache for the
 * lifecycle and registers a back callback. A back press and close both send the same Close intent.
 * connectorState reads the holder's fallbackCache on every access rather than caching it.
 */
package app.feature4

import com.arkivanov.decompose.value.Value
import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.lifecycle.store.LifecycleStoreBinder
import app.lifecycle.store.asStateKeeper
import app.review2.RankStore
import app.review2.ReviewIntent
import app.review2.StoreRankState
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import app.connector.ConnectorState
import rib.RibHost
import statemapping.toStateValue

/**
 * Компонент фичи — пробрасывает действия пользователя в store.
 */
class StorePresenter(
    buildContext: RibHost,
    private val connector: CacheHolder,
    private val store: RankStore,
) : BaseComponent(buildContext), RankIntent, Connectable {

    /** store state wrapper */
    override val state: Value<StoreRankState> = store.asStateKeeper()

    override val connectorState: ConnectorState get() = connector.fallbackCache

    override fun onAttach() {
        bindLifecycle()
        backHandler.register(scope)
    }

    /** Store labels → toStateValue → connector.fallbackCache::emit */
    private fun bindLifecycle() =
        LifecycleStoreBinder.bindCompat(lifecycle) {
            // Each label is converted and read at emission time, then pushed to fallbackCache
            // while the lifecycle binding lasts.
            store.labels.map { it.toStateValue().state } bindTo connector.fallbackCache::emit
        }

    /** Back press sends Close to the store. */
    private val scope = BackCallback { store.accept(ReviewIntent.Close) }

    override fun close() = store.accept(ReviewIntent.Close)

    /**
     * Options are passed through unchanged as (Int, String) pairs; the store decides how to use
     * them.
     */
    override fun showOptions(options: List<Pair<Int, String>>) =
        store.accept(ReviewIntent.OptionsLoaded(options))

    /**
     * Null text is forwarded as is, so the store receives null rather than an empty string.
     */
    override fun onTextChanged(text: String?) =
        store.accept(ReviewIntent.TextInput2(text))

    override fun onRatingSelected(rating: Int) =
        store.accept(ReviewIntent.RatingSelected(rating))

    override fun onRetryClick() = store.accept(ReviewIntent.RetryClick)

    override fun onRefresh() = store.accept(ReviewIntent.Refresh)
}
