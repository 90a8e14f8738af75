package app.promotion6

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The promotions list's store ([PromotionListComponent]): the list screen's intents in, its
 * [PromotionListState] out, and what the screen reports to the promotions router as
 * [PromotionAction] labels.
 */
interface PromotionListStore : Store<PromotionIntent, PromotionListState, PromotionAction>
