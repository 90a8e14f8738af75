/*
 * Lists the state changes the executor dispatches; the reducer maps each one to a single copied
 * field.
 */
package promotion.dashboard

import app.promotion.model.PromotionBanner
import java.util.Locale

sealed interface PromotionResult {
    class ScrollPositionChanged(val position: Int) : PromotionResult
    class LanguageChanged(val locale: Locale) : PromotionResult
    class PromotionsLoaded(val promotions: List<PromotionBanner>) : PromotionResult
}
