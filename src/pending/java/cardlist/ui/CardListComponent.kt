package cardlist.ui

import app.base.BaseComponent
import app.bind.bindCompat
import app.cardselection.CardAction
import app.cardselection.CardListStore
import app.mapping.adapters.toChildRoute
import app.mapping.adapters.toStoreIntent
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.loyalty.card3.LoyaltyCardComponent
import rib.RibHost

class CardListComponent(
    buildContext: RibHost,
    private val router: LoyaltyState,
    private val store: CardListStore
) : BaseComponent(buildContext) {

    /**
     * Back presses send Reset to the store, but only while this callback is enabled;
     * bindVisibility decides when.
     */
    private val isVisibleState = BackCallback {
        store.accept(CardAction.Reset)
    }

    private fun bindChildStack() {
        bindCompat(lifecycle) {
            // Only states that carry a child route replace the current stack entry
            store.states.mapNotNull { it.toChildRoute().configuration } bindTo { selectedItem ->
                router.replaceCurrent(selectedItem)
            }
        }
    }

    private fun bindChildComponents() {
        router.stack.subscribe(lifecycle) {
            val childRoute = it.active.instance
            when (val childComponent = childRoute.componentContext) {
                is LoyaltyCardComponent -> {
                    // Scoped to the child's lifecycle, so this binding ends when that child is
                    // destroyed.
                    bindCompat(childComponent.lifecycle, true) {
                        val targetFlow = childComponent.flowFactory()
                        // Child outputs are turned into store intents, so the child drives this
                        // store directly.
                        targetFlow.map { output -> output.toStoreIntent().intent } bindTo store
                    }
                }
            }
        }
    }

    private fun bindVisibility() {
        // Registered once; its enabled flag is re-evaluated on every stack change below.
        backHandler.register(isVisibleState)

        router.stack.subscribe(lifecycle) {
            // While TripleChildItem is active, the callback is disabled and back goes to other
            // handlers.
            isVisibleState.isEnabled =
                it.active.instance != PromotionDetailsOverviewIntent.ChildConfig.TripleChildItem
        }
    }

    override fun onDestroyComponent() {
        bindChildStack()
        bindChildComponents()
        bindVisibility()
    }

}
