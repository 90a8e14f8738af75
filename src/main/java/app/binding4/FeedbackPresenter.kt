/*
 * Connects the feedback UI to an MVIKotlin store and a Dispatcher connector. Each UI callback
 * sends one fixed FeedbackListIntent to the store, while state and routerState expose the store
 * and the router's stack. On attach, two streams are bound to the lifecycle: store labels flow out
 * to the connector state, and connector cache items flow back into the store as intents.
 */
package app.binding4

import app.cache.Connectable
import app.cache.Dispatcher
import app.component2.BaseComponent
import app.lifecycle.store.asStateKeeper
import app.lifecycle.store.bindCompat
import app.promotion.mapper.toBenefitAction
import app.promotion.mapper.toRouteAction
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.states
import app.connector.ConnectorState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feedback.FeedbackItem
import feedback3.FeedbackListIntent
import feedback3.FeedbackListMainState
import feedback3.Router
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class FeedbackPresenter(
    buildContext: RibHost,
    router: FeedbackListRouter,
    private val connector: Dispatcher,
    private val store: Router,
) : BaseComponent(buildContext),
    FeedbackComponent,
    Connectable {

    /**
     * A getter, so every read goes to the connector rather than keeping its own copy.
     */
    override val connectorState: ConnectorState get() = connector.connectorState

    override val routerState: Value<ChildStack<*, FeedbackComponent.Child>> = router.router
    override val state: Value<FeedbackListMainState> = store.asStateKeeper()


    override fun onAttach() {
        bindStateEvents()
        bindConnectorEvents()
    }

    private fun bindStateEvents() = bindCompat(lifecycle) {
        // Each label passes through toRouteAction(); labels whose state is null are dropped by
        // mapNotNull before reaching emit.
        store.labels
            .mapNotNull { it.toRouteAction().state } bindTo connector.connectorState::emit
    }

    private fun bindConnectorEvents() = bindCompat(lifecycle) {
        // Every cache item is cast to Flagged, and the mapped result is cast to
        // FeedbackListIntent; an item or result of another type throws ClassCastException inside
        // the stream.
        connector.primaryCache.invoke()
            .map { (it as FeedbackComponent.Flagged).toBenefitAction().state as FeedbackListIntent } bindTo store
    }

    override fun onAttachClicked() {
        store.accept(FeedbackListIntent.LoadNextPage)
    }

    override fun onItemSelected(item: FeedbackItem) {
        store.accept(FeedbackListIntent.ItemClick(item))
    }

    override fun onNavigateBack() {
        store.accept(FeedbackListIntent.Refresh)
    }

    override fun onSubmitClicked() {
        store.accept(FeedbackListIntent.Dismiss)
    }

    override fun onHelpClicked() {
        store.accept(FeedbackListIntent.Retry)
    }

    override fun onCloseClicked() {
        store.accept(FeedbackListIntent.Close)
    }

    override fun onBackPressed() {
        store.accept(FeedbackListIntent.Back)
    }
}
