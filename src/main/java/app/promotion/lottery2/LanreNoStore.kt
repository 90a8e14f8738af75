package app.promotion.lottery2

import app.promotion.lottery.PromotionPayload
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import executor.BaseExecutor

/**
 * The lottery master's store: each intent gives the master's next state, which is also published,
 * so the master's router and its parent follow each change (the first state, the game, is not
 * published: the router starts on it).
 */
class LanreNoStore(
    payload: PromotionPayload,
    storeFactory: StoreFactory,
) : Store<LanreNoIntent, LanreNoState, LanreNoState> by storeFactory.create(
    name = "promotion_lottery_master_store",
    initialState = LanreNoState.CodeActivatedState(payload.cardId, payload.codeCard),
    executorFactory = { Executor(payload) },
    reducer = Reducer<LanreNoState, LanreNoState> { it },
) {

    private class Executor(
        private val payload: PromotionPayload,
    ) : BaseExecutor<LanreNoIntent, Nothing, LanreNoState, LanreNoState, LanreNoState>() {

        override fun executeIntent(intent: LanreNoIntent, getState: () -> LanreNoState) {
            val state = when (intent) {
                is LanreNoIntent.Initialize -> LanreNoState.IdleState
                is LanreNoIntent.ClaimVoucher -> LanreNoState.VoucherWonState(intent.voucherName, intent.voucherCode)
                is LanreNoIntent.Activate -> LanreNoState.CodeActivatedState(payload.cardId, payload.codeCard)
            }
            dispatch(state)
            publish(state)
        }
    }
}
