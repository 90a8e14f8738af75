package feature.promotionqr

import com.arkivanov.mvikotlin.core.store.Store

/** The promotion QR's store ([PromotionDetailsQrStore]): the code shown, the view's requests as labels. */
interface PromotionDetailsQrFeature : Store<PromotionDetailsQrIntent, PromotionDetailsQrState, PromotionDetailsQrAction>
