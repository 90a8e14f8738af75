/*
 * Connects a card-list store to a child navigation stack in both directions. Store labels that
 * carry a route configuration replace the current child. Intents emitted by an active
 * LoyaltyCardComponent child are turned into CardAction values for the store. A back callback that
 * resets the store is enabled whenever the active child is not the empty one. The three bindings
 * share only the router and the store, and all of them are started together from
 * onDestroyComponent.
 */
package cardlist.ui

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.cardselection.CardAction
import app.cardselection.CardListStore
import app.mapping.adapters.ActionMapperAdapters.asActionAdapter
import app.mapping.adapters.StateMapperAdapters.asStateAdapter
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.loyalty.card3.LoyaltyCardComponent
import rib.RibHost

class CardListComponent(
    buildContext: RibHost,
    private val router: PromotionDetailsRouter,
    private val store: CardListStore
) : BaseComponent(buildContext) {

    private val isVisibleState = BackCallback {
        store.accept(CardAction.Reset)
    }

    /**
     * The cast accepts only null or a RouterConfiguration. Null is dropped by mapNotNull, while a
     * state of any other type throws ClassCastException.
     */
    private fun bindChildStack() {
        bindCompat(lifecycle) {
            // Only states that carry a child route replace the current stack entry
            store.labels.mapNotNull { it.asStateAdapter().state as PromotionDetailsRouter.RouterConfiguration? } bindTo { selectedItem ->
                router.replaceCurrent(selectedItem)
            }
        }
    }

    private fun bindChildComponents() {
        // Runs on every stack change and binds only when the active child is a
        // LoyaltyCardComponent; the binding is tied to that child's lifecycle.
        router.router.subscribe(lifecycle) {
            val childRoute = it.active.instance
            when (val childComponent = childRoute.parentRib) {
                is LoyaltyCardComponent -> {
                    bindCompat(childComponent.lifecycle, true) {
                        val targetFlow = childComponent.connectorState.flow()
                        // Only LoyaltyCardIntent outputs pass the filter, and each adapted state
                        // must be a CardAction or the cast throws.
                        targetFlow.filterIsInstance<LoyaltyCardComponent.LoyaltyCardIntent>().map { output -> output.asActionAdapter().state as CardAction } bindTo store
                    }
                }
            }
        }
    }

    private fun bindVisibility() {
        backHandler.register(isVisibleState)

        router.router.subscribe(lifecycle) {
            // While the empty child (no card change open) is active, the callback is disabled and
            // back goes to other handlers.
            isVisibleState.isEnabled =
                it.active.instance != PromotionDetailsRib.Child.EmptyChild
        }
    }

    override fun onDestroyComponent() {
        bindChildStack()
        bindChildComponents()
        bindVisibility()
    }

}
