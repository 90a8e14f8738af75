/*
 * Builds the promotion QR store by delegating to a store made by the store factory, running the
 * given executor. Its state is restored under the key "promotion_details_qr_state" if one was
 * saved; otherwise it is seeded from the payload's code and description. The same key is then
 * registered so the current state is saved again. The consume and register keys must stay equal,
 * or restored state would be lost.
 */
package feature.promotionqr


import statekeeper.consume
import statekeeper.register
import app.presenter2.ErrorInfo
import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class PromotionDetailsQrStore(
    executor: PromotionDetailsQrExecutor,
    payload: ErrorInfo,
    stateKeeper: StateKeeper,
    storeFactory: StoreFactory,
) : PromotionDetailsQrFeature,
    Store<PromotionDetailsQrIntent, PromotionDetailsQrState, PromotionDetailsQrAction> by storeFactory.create(
        name = "promotion_details_qr_store",
        // A state saved before recreation wins over the payload
        initialState = stateKeeper.consume("promotion_details_qr_state", PromotionDetailsQrState::class)
            ?: PromotionDetailsQrState(
                code = payload.code,
                description = payload.description,
            ),
        executorFactory = { executor },
    ) {

    init {
        // The lambda reads state each time a save happens, so the latest state is stored rather
        // than the initial one.
        stateKeeper.register("promotion_details_qr_state") { state }
    }

    private companion object
}
