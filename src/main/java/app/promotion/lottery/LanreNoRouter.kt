/*
 * Contract for the lottery promotion component: a child stack of ChildConfig entries, each
 * wrapping either a voucher rib or a lottery rib, plus a NoneEvent state holder.
 */
package app.promotion.lottery

import app.cache.Connectable
import app.stack2.LotteryComponent
import state.StateHolder
import app.vouchers.VoucherRib
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface LanreNoRouter : LifecycleComponent, Connectable {
    /**
     * Observable stack whose active entry is the top one, typed by its ChildConfig subclass.
     */
    val cardState: Value<ChildStack<*, ChildConfig>>

    sealed interface PromotionEvent : StateHolder {
        object NoneEvent : PromotionEvent
    }

    sealed class ChildConfig(private val parent: LifecycleComponent? = null) {

        /**
         * Each subclass narrows this to its concrete rib type, so callers can reach that rib
         * without a cast.
         */
        abstract val ribParent: LifecycleComponent

        class VoucherChild(rib: VoucherRib) : ChildConfig() {
            override val ribParent: VoucherRib = rib
        }

        class RibChild(rib: LotteryComponent) : ChildConfig() {
            override val ribParent: LotteryComponent = rib
        }
    }
}
