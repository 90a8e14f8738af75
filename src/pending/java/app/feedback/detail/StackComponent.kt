package app.feedback.detail

import app.base.BaseComponent
import com.arkivanov.decompose.router.stack.pushOrBack
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

/**
 * Connects the store and the router in both directions: store labels drive navigation, and the
 * active child's outputs become store intents.
 */
class StackComponent(
    buildContext: RibHost,
    private val router: FeedbackListRouter,
    private val store: StoreExecutor
) : BaseComponent(buildContext) {

    // Store labels that carry a configuration are forwarded to the router
    private fun bindLabels() {
        bindCompat(lifecycle) {
            // Labels whose router action has no config are dropped by mapNotNull, so they never
            // reach the router.
            store.labels
                .mapNotNull { label -> label.toRouterAction().config } bindTo router::pushOrBack
        }
    }

    // Outputs of the currently active child are fed into the store
    private fun observeActiveChild() {
        router.router.bindActiveChild(lifecycle) { childStack ->
            val childComponent = (childStack.active.instance as FeedbackStack.Child).component
            // Children of any other type add no binding, so their outputs never reach the store.
            when {
                childComponent is FeedbackComponent -> {
                    // The binding is tied to the child's own lifecycle rather than this
                    // component's, so it is scoped to that child.
                    bindCompat(childComponent.lifecycle, true) {
                        childComponent.binderSource()
                            .map { label -> label.toFeedbackIntent().intent } bindTo store
                    }
                }
                childComponent is StateView -> {
                    bindCompat(childComponent.lifecycle, true) {
                        childComponent.binderSource()
                            .map { output -> output.toStateIntent().intent } bindTo store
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
