package promotion2

import com.arkivanov.mvikotlin.core.store.Store

/** The promotion activity's store as its components take it. */
internal interface PromotionContract : Store<PromotionIntent, PromotionActivityState, PromotionEffect>
