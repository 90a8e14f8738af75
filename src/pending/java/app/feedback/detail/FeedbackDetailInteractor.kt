package app.feedback.detail

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.toStateKeeper
import app.mapping.outcome.toLinkOutcome
import app.mapping.outcome.toStatusOutcome
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feedback.list.FeedbackListLabel
import feedback.list.StoreExecutor
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class FeedbackDetailInteractor(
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

    /**
     * state exposes the router's child stack, not the store state, which storeState holds.
     */
    override val state: Value<*> = router.router

    private val storeState: Value<*> = store.toStateKeeper()

    /**
     * Outputs and routing share fallbackCache.
     */
    override val routing: ConnectorState get() = connector.fallbackCache

    private fun bindStoreInput() = lifecycle.bindCompat {
        // Inputs from primaryCache must be DetailInput or the cast throws. Mapped inputs are
        // dispatched to the store.
        connector.primaryCache.invoke().map {
            toLinkOutcome(it as FeedbackDetail.DetailInput).currentState()
        } bindTo store
    }

    // Labels without a matching output are not forwarded.
    private fun bindStoreOutput() = lifecycle.bindCompat {
        store.labels.mapNotNull {
            // A label that is not a FeedbackListLabel throws here instead of being skipped.
            toStatusOutcome(it as FeedbackListLabel).currentState()
        } bindTo connector.fallbackCache::emit
    }

}
