package feature.promotiondetailsqr

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the promotion QR's graph (app.promotion.details2.PromotionDetailsQrComponent) takes from the graph that opens it. */
interface PromotionDetailsQrDeps {
    val storeFactory: StoreFactory
}
