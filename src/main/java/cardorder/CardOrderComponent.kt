/*
 * Builds the card-order store from the injected bootstrapper, executor and a new reducer, and
 * delegates every Store call to it. The starting state is restored from the state keeper when one
 * was saved, and otherwise begins with no cards.
 */
package cardorder

import statekeeper.consume
import statekeeper.register
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class CardOrderComponent(
    bootstrapper: CardOrderBootstrapper,
    executor: CardOrderExecutor,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : ExportTarget, Store<LoyaltyIntent, ChangeCardOrderState, LoyaltyEffect> by storeFactory.create(
    name = "change_card_order_store",
    initialState = stateKeeper.consume(key = "change_card_order_state", clazz = ChangeCardOrderState::class)
        ?: ChangeCardOrderState(),
    bootstrapper = bootstrapper,
    executorFactory = { executor },
    reducer = CardOrderReducer()
) {

    // Registers a supplier under the same key that consume reads, so the latest state is saved and
    // restored next time.
    init {
        stateKeeper.register(key = "change_card_order_state") { state }
    }

    private companion object
}
