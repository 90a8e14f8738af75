package app.promotion.list3

import app.component.ActivityList
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The promotions router's store ([PromotionListStore]) as its node and router component take it:
 * intents of the promotions flow in, each one published as a [PromotionListAction] that the node
 * turns into a route.
 */
interface PromotionStoreApi : Store<PromotionListIntent, ActivityList, PromotionListAction>
