package app.promotion.lottery3

import app.benefits.BenefitsParent
import app.voucher3.VoucherInfo

/**
 * On a fresh start, playGameIsAvailable is true for every benefitParent except ACTIVITY.
 */
class LotteryStore(
    executor: LotteryExecutor,
    payload: VoucherInfo,
    stateKeeper: X0.d_2,
    storeFactory: a1.g_2
) : StoreComponent, a1.e_2<LotteryIntent, LotteryBenefitState, LotteryAction> by
storeFactory.a(
    name = STORE_NAME,
    // A saved state is restored; otherwise the state is built from the payload
    initialState = stateKeeper.d(STATE_KEY, LotteryBenefitState::class)
        ?: LotteryBenefitState(
            payload.description, payload.id, payload.title, payload.isCodeRequired,
            payload.benefitParent != BenefitsParent.ACTIVITY
        ),
    executorFactory = { executor },
) {
    init {
        // Uses the same STATE_KEY as the initialState lookup, so the two must change together.
        stateKeeper.c(STATE_KEY) { state }
    }

    companion object {
        private const val STATE_KEY = "promotion_lottery_state"
        private const val STORE_NAME = "promotion_lottery_store"
    }
}
