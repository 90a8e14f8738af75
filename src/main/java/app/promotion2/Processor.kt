package app.promotion2

import com.arkivanov.mvikotlin.core.store.Store

/** The promotion overview's store as its components take it. */
interface Processor : Store<PromotionAction, PromotionDetailsOverviewState, PromotionEvent>
