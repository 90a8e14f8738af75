package app.promotion.card

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The promotion details router's store as its rib and router component take it: what the children
 * report comes in as [CardIntent]s and goes out as the [CardAction] of the same name.
 */
interface PromotionDetailsFeature : Store<CardIntent, PromotionDetailsState, CardAction>
