/*
 * Maps promotion QR intents straight to published actions without reading or changing state.
 * ClickIntent publishes ClickAction and ScanIntent publishes ScanAction.
 */
package feature.promotionqr

import executor.BaseExecutor

class PromotionDetailsQrExecutor : BaseExecutor<PromotionDetailsQrIntent, Nothing, PromotionDetailsQrState, Nothing, PromotionDetailsQrAction>() {

    /**
     * getState is never called here, so the outcome depends only on the intent.
     */
    override fun executeIntent(intent: PromotionDetailsQrIntent, getState: () -> PromotionDetailsQrState) {
        when(intent) {
            is PromotionDetailsQrIntent.ClickIntent -> publish(PromotionDetailsQrAction.ClickAction)
            is PromotionDetailsQrIntent.ScanIntent -> publish(PromotionDetailsQrAction.ScanAction)
        }
    }
}
