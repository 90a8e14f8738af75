/*
 * Connects a StoreExecutor and a FeedbackListRouter in both directions. Store labels become router
 * configurations that are passed to pushOrBack. Whenever the router's child stack changes, the
 * output flow of the active child is mapped to a FeedbackListIntent and bound into the store.
 * Child bindings run on the child's own lifecycle, while the label binding runs on this
 * component's lifecycle.
 */
package app.feedback.detail

import app.base.BaseComponent
import app.binding4.FeedbackComponent
import app.home.rib.StateView
import app.lifecycle.store.bindCompat
import app.listing.pushOrBack
import app.mapping.outcome.toEndOutcome
import app.mapping.outcome.toEventOutcome
import app.mapping.outcome.toOutcome
import com.arkivanov.decompose.value.subscribe
import feedback.list.FeedbackListIntent
import feedback.list.StoreExecutor
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class StackComponent(
    buildContext: RibHost,
    private val router: FeedbackListRouter,
    private val store: StoreExecutor
) : BaseComponent(buildContext) {

    // Store labels that carry a configuration are forwarded to the router
    private fun bindLabels() {
        bindCompat(lifecycle) {
            store.labels
                .mapNotNull { label -> label.toOutcome().state as FeedbackListRouter.RouterConfig? } bindTo router::pushOrBack
        }
    }

    // Outputs of the currently active child are fed into the store
    private fun observeActiveChild() {
        router.router.subscribe(lifecycle) { childStack ->
            val childComponent = childStack.active.instance.parent
            // There is no else branch, so a child of any other type feeds nothing into the store.
            when {
                childComponent is FeedbackComponent -> {
                    // Scoped to the child's lifecycle rather than this component's, so each
                    // binding is tied to the child it came from.
                    bindCompat(childComponent.lifecycle, true) {
                        childComponent.connectorState.flow()
                            .map { label -> (label as FeedbackComponent.FeedbackModel).toEventOutcome().state as FeedbackListIntent } bindTo store
                    }
                }
                childComponent is StateView -> {
                    bindCompat(childComponent.lifecycle, true) {
                        childComponent.connectorState.flow()
                            .map { output -> (output as StateView.ScreenComponent).toEndOutcome().state as FeedbackListIntent } bindTo store
                    }
                }
            }
        }
    }

    override fun onDestroyComponent() {
        bindLabels()
        observeActiveChild()
    }
}
