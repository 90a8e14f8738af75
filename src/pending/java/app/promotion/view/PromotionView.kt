package app.promotion.view

import component.lifecycle.LifecycleComponent
import app.cache.Connectable
import router.Router
import state.StateHolder

interface PromotionView : LifecycleComponent, Connectable {
    val state: Router

    fun onClose()

    fun applyVoucher(title: String, code: String)

    fun onContinue()

    fun onTabSelected(position: Int)

    fun onItemSelected(index: Int)

    /**
     * Sealed, so a when over these three events needs no else branch.
     */
    sealed interface PromotionEvent : StateHolder {
        class VoucherEvent(val voucherName: String, val voucherCode: String) : PromotionEvent
        class IndexEvent(val index: Int) : PromotionEvent
        // EmptyEvent carries no payload.
        object EmptyEvent : PromotionEvent
    }

    sealed interface DismissIntent : StateHolder {
        object DismissIntentObject : DismissIntent
    }
}
