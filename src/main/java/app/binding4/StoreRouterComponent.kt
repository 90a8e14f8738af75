package app.binding4

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.promotion.mapper.toLinkAction
import app.promotion.mapper.toStateAction
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import feature.Feature
import feedback3.FeedbackListIntent
import feedback3.FeedbackListModel
import feedback3.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.map
import rib.RibHost

class StoreRouterComponent(
    buildContext: RibHost,
    private val router: FeedbackListRouter,
    private val store: Router,
) : BaseComponent(buildContext) {
    /**
     * While enabled, a back press sends Retry to the store instead of reaching other back
     * handlers.
     */
    private val backCallback: BackCallback = BackCallback {
        store.accept(FeedbackListIntent.Retry)
    }

    override fun onDestroyComponent() {
        bindStore()
        observeChildRouters()
        observeLoading()
    }

    private fun bindStore() {
        lifecycle.bindCompat {
            // Navigate to the configuration derived from each store state.
            store.toActionFlow() bindTo { config ->
                router.replaceCurrent(config)
            }
        }
    }

    private fun observeChildRouters() {
        router.router.subscribe(lifecycle) { event ->
            val config = event.active.instance
            val component = config.input

            // Collect all events from the child features.
            if (component is Feature) {
                // Collection is tied to the child's lifecycle, so a replaced child stops sending
                // events.
                component.lifecycle.bindCompat(true) {
                    component.connectorState.flow().map { it as Feature.Event }.toEventFlow() bindTo store
                }
            }
        }
    }

    private fun observeLoading() {
        // Register the back callback; it is enabled unless the active
        // child is a triple item.
        backHandler.register(backCallback)
        // Re-checked on every stack change; a TripleChildItem on top disables the callback.
        router.router.subscribe(lifecycle) { event ->
            backCallback.isEnabled = event.active.instance !is FeedbackComponent.Child.EmptyChild
        }
    }

    /**
     * Converts feedback list state flow to model action flow.
     */
    private fun Router.toActionFlow(): Flow<FeedbackListRouter.Config> {
        // States whose model carries no action are dropped, so only non-null actions drive
        // navigation.
        return labels.mapNotNull { state -> state.toStateAction().state as FeedbackListRouter.Config? }
    }

    /**
     * Converts triple event flow to link action flow.
     */
    private fun Flow<Feature.Event>.toEventFlow(): Flow<FeedbackListIntent> {
        // Every event is mapped one-to-one; none are filtered out.
        return map { event -> event.toLinkAction().state as FeedbackListIntent }
    }
}
