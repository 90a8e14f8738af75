/*
 * Converts a PromotionDetailsQrAction into a StateSource whose block yields the matching
 * PromotionQrComponent event: Click for ClickAction and Scan for ScanAction.
 */
package app.flow.state

import app.presenter2.PromotionQrComponent
import state.StateSource
import feature.promotionqr.PromotionDetailsQrAction

internal fun PromotionDetailsQrAction.toStateProvider() = StateSource {
    when (this) {
        is PromotionDetailsQrAction.ClickAction -> PromotionQrComponent.Event.Click
        is PromotionDetailsQrAction.ScanAction -> PromotionQrComponent.Event.Scan
    }
}
