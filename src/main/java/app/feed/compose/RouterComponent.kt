/*
 * Connects a FeedbackNewStore to a NewFeedbackRouter in both directions. Store labels become
 * router configurations that replace the current stack entry, and the active child's connector
 * output becomes store intents. A back callback sends SubmitClicked to the store, and it is
 * switched on or off as the active route changes. All three bindings are made from
 * onDestroyComponent, in the order store, children, back handling.
 */
package app.feed.compose

import app.base.BaseComponent
import app.card.factory.ReceiptComponent
import app.feedback.list.FeedbackList
import app.lifecycle.store.bindCompat
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feedback2.FeedbackListContract
import feedback4.FeedbackNewIntent
import feedback4.FeedbackNewStore
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import loyalty.mapping.toCurrencyResult
import loyalty.mapping.toLookupResult
import loyalty.mapping.toLoyaltyCardResult
import loyalty.mapping.toProgressUi
import loyalty.mapping.toVerificationState
import rib.RibHost

internal class RouterComponent(
    buildContext: RibHost,
    private val router: NewFeedbackRouter,
    private val store: FeedbackNewStore,
) : BaseComponent(buildContext) {

    /**
     * While enabled, each back press is handed to the store as SubmitClicked.
     */
    private val backEnabled = BackCallback { store.accept(FeedbackNewIntent.SubmitClicked) }

    override fun onDestroyComponent() {
        bindStore()
        observeChildComponents()
        bindBackEnabled()
    }

    private fun bindStore() = bindCompat(lifecycle) {
        // Labels whose mapped state is null are dropped; any other state that is not a
        // RouterConfig fails the cast and throws. replaceCurrent swaps the top entry, so the stack
        // does not grow.
        store.labels.mapNotNull { it.toProgressUi().state as NewFeedbackRouter.RouterConfig? } bindTo router::replaceCurrent
    }

    private fun observeChildComponents() {
        // Runs on every router state change. The active child is bound under its own lifecycle, so
        // the binding ends with that child. Instances matching no branch are left unbound.
        router.router.subscribe(lifecycle) { routerState ->
            when (val item = routerState.active.instance.rib) {
                is FeedbackListContract -> bindCompat(item.lifecycle, true) {
                    item.connectorState.flow().map { (it as FeedbackListContract.Output).toCurrencyResult().state as FeedbackNewIntent } bindTo store
                }

                is FeedbackList -> bindCompat(item.lifecycle, true) {
                    item.connectorState.flow().map { (it as FeedbackList.FeedbackListOutput).toLoyaltyCardResult().state as FeedbackNewIntent } bindTo store
                }

                is ReceiptComponent -> bindCompat(item.lifecycle, true) {
                    // The same ReceiptComponent state feeds the store as a loyalty-card result
                    // only under the TypeSelectList configuration, and as a project result under any
                    // other.
                    item.connectorState.flow().map {
                        (it as ReceiptComponent.ReceiptAction).let { action -> if (routerState.active.configuration is NewFeedbackRouter.RouterConfig.TypeSelectList) action.toVerificationState() else action.toLookupResult() }.state as FeedbackNewIntent
                    } bindTo store
                }
            }
        }
    }

    private fun bindBackEnabled() {
        backHandler.register(backEnabled)
        // Back presses are intercepted only while a non-empty child is shown
        router.router.subscribe(lifecycle) {
            // Re-evaluated on each router state, so the callback follows whichever route is
            // active.
            backEnabled.isEnabled = it.active.instance !is FeedView.Route.EmptyRoute
        }
    }
}
