package app.cardselection

import app.settings2.Dispatchable
import cardlist.ui.PromotionDetailsRib

/**
 * The lottery attempts' input to its list: the date range the attempts store asks for is handed to
 * the list (through the list's connector) as a [PromotionDetailsRib.Attempts.AttemptsSelection].
 */
class PromotionDetailsAttemptsInputProducer : Dispatchable() {

    suspend fun produce(from: Long, to: Long) {
        dispatch(PromotionDetailsRib.Attempts.AttemptsSelection(from, to))
    }
}
