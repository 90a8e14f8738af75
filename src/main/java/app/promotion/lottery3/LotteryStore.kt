/*
 * Creates the lottery store by delegating to a store from the factory, with the given executor.
 * The initial state is taken from the state keeper if one was saved under STATE_KEY, and otherwise
 * built from the payload.
 */
package app.promotion.lottery3

import app.benefits.BenefitsParent
import app.voucher3.VoucherInfo
import com.arkivanov.essenty.statekeeper.StateKeeper
import statekeeper.consume
import statekeeper.register

/**
 * In a freshly built state, playGameIsAvailable is true unless the payload's parent is
 * BenefitsParent.ACTIVITY.
 */
class LotteryStore(
    executor: LotteryExecutor,
    payload: VoucherInfo,
    stateKeeper: StateKeeper,
    storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory
) : StoreComponent, com.arkivanov.mvikotlin.core.store.Store<LotteryIntent, LotteryBenefitState, LotteryAction> by
storeFactory.create(
    name = STORE_NAME,
    // A saved state is restored; otherwise the state is built from the payload
    initialState = stateKeeper.consume(STATE_KEY, LotteryBenefitState::class)
        ?: LotteryBenefitState(
            payload.description, payload.id, payload.title, payload.isCodeRequired,
            payload.benefitParent != BenefitsParent.ACTIVITY
        ),
    executorFactory = { executor },
) {
    init {
        // The lambda reads the store's current state at save time, so the latest state is what
        // gets kept, not the initial one.
        stateKeeper.register(STATE_KEY) { state }
    }

    companion object {
        private const val STATE_KEY = "promotion_lottery_state"
        private const val STORE_NAME = "promotion_lottery_store"
    }
}
