package feature.promotionqr

import bindings.BaseExecutor

class PromotionDetailsQrExecutor : BaseExecutor<PromotionDetailsQrIntent, PromotionDetailsQrAction, PromotionDetailsQrState>() {

    override fun handleIntent(intent: PromotionDetailsQrIntent, getState: () -> PromotionDetailsQrState) {
        // Each intent maps one-to-one to an action. getState is not read here.
        when(intent) {
            is PromotionDetailsQrIntent.ClickIntent -> dispatch(PromotionDetailsQrAction.ClickAction)
            is PromotionDetailsQrIntent.ScanIntent -> dispatch(PromotionDetailsQrAction.ScanAction)
        }
    }
}
