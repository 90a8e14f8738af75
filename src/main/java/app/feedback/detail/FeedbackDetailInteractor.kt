/*
 * Bridges a connector and a store: once attached, connector inputs are turned into store intents,
 * and store labels are turned into outputs emitted on the connector's fallback cache, with each
 * binding tied to the component's lifecycle. The state it exposes is the router's value.
 */
package app.feedback.detail

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.mapping.outcome.toLinkOutcome
import app.mapping.outcome.toStatusOutcome
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feedback.list.FeedbackListIntent
import feedback.list.FeedbackListLabel
import feedback.list.StoreExecutor
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class FeedbackDetailInteractor(
    buildContext: RibHost,
    router: FeedbackListRouter,
    private val connector: Dispatcher,
    private val store: StoreExecutor,
) : BaseComponent(buildContext),
    FeedbackDetail, Connectable {

    override fun onAttach() {
        bindStoreOutput()
        bindStoreInput()
    }

    override val state: Value<*> = router.router

    private val storeState: Value<*> = store.asStateKeeper()

    /**
     * Connectable consumers read the same fallback cache that store labels are emitted into.
     */
    override val connectorState: ConnectorState get() = connector.fallbackCache

    /**
     * Each primary-cache item is cast to DetailInput and converted to a link outcome whose state
     * is cast to FeedbackListIntent; an item of another type makes the cast fail.
     */
    private fun bindStoreInput() = lifecycle.bindCompat {
        connector.primaryCache.invoke().map {
            (it as FeedbackDetail.DetailInput).toLinkOutcome().state as FeedbackListIntent
        } bindTo store
    }

    // Labels without a matching output are not forwarded.
    private fun bindStoreOutput() = lifecycle.bindCompat {
        store.labels.mapNotNull {
            (it as FeedbackListLabel).toStatusOutcome().state
        } bindTo connector.fallbackCache::emit
    }

}
