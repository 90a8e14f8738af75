package app.promotions

import app.cache.Connectable
import state.StateHolder
import router.Router
import component.lifecycle.LifecycleComponent

interface PromotionDetailsView : LifecycleComponent, Connectable {
    sealed interface PromotionDetailsEvent : StateHolder {
        object Loading : PromotionDetailsEvent
        object Dismiss : PromotionDetailsEvent
        /**
         * Carries the name and code of the voucher whose details should open.
         */
        data class OpenVoucherDetails(val voucherName: String, val voucherCode: String) : PromotionDetailsEvent
    }

    val state: Router
    fun selectCard(cardId: String)
    fun close()
    fun onRedeem()
}
