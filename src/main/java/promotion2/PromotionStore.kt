/*
 * Builds the promotion screen's MVI store by delegating to a store created from the given factory,
 * executor and PromotionReducer. The first state comes from the state keeper when one was saved,
 * otherwise from the card payload. The init block then registers the live state under the same
 * key, so it can outlive a recreation.
 */
package promotion2

import statekeeper.register
import statekeeper.consume
import app.lanreno.CardModel
import cardpending.model.CardPending
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/**
 * The fallback state maps the payload's image to header and textColor to primaryTextColor. It
 * marks the card pending when isActive is true and leaves every other field at its default.
 */
internal class PromotionStore(
    executor: PromotionExecutor,
    payload: CardModel,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PromotionContract,
    Store<PromotionIntent, PromotionActivityState, PromotionEffect> by storeFactory.create(
        name = "promotion_activity_store",
        initialState = stateKeeper.consume(PROMOTION_ACTIVITY_STATE, PromotionActivityState::class)
            ?: PromotionActivityState(
                header = payload.image,
                title = payload.title,
                description = payload.description,
                backgroundColor = payload.backgroundColor,
                primaryTextColor = payload.textColor,
                cardPending = CardPending(
                    cardNumber = payload.cardNumber,
                    isPending = payload.isActive
                ),
            ),
        executorFactory = { executor },
        reducer = PromotionReducer()
    ) {

    init {
        // The current state is saved under the same key it is restored from
        stateKeeper.register(PROMOTION_ACTIVITY_STATE) { state }
    }

    private companion object {
        /**
         * Both consume and register use this key. Changing it on only one side would stop a saved
         * state from ever being restored.
         */
        const val PROMOTION_ACTIVITY_STATE = "promotion_activity_state"
    }

}
