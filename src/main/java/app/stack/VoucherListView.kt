/*
 * Contract between the voucher list component and its UI. It exposes a router stack of child
 * slots, a Router state, and four user actions. A ChildSlot either wraps a built VoucherScreen or
 * holds nothing. VoucherListConfig names the close, code and details cases as StateHolder values.
 */
package app.stack

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import app.benefits.BenefitsParent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import router.Router
import state.StateHolder
import app.voucher3.VoucherScreen
import voucher.card.VoucherCardViewRenderer

interface VoucherListView : LifecycleComponent, Connectable {
    val routerState: Value<ChildStack<*, ChildSlot>>
    val state: Router

    /**
     * component defaults to null, so EmptyChild carries no component. RibChild overrides it to
     * return its wrapped screen.
     */
    sealed class ChildSlot(open val component: LifecycleComponent? = null) {

        class RibChild(val rib: VoucherScreen) : ChildSlot() {
            override val component: VoucherScreen
                get() = rib
        }

        object EmptyChild : ChildSlot()
    }

    sealed interface VoucherListConfig : StateHolder {
        object CloseConfig : VoucherListConfig
        class VoucherCodeConfig(
            val voucherName: String,
            val voucherCode: String,
        ) : VoucherListConfig

        /**
         * Carries the card id, code and parent, the same fields VoucherListModel holds besides its
         * voucher list.
         */
        class VoucherDetailsConfig(
            val cardId: Int,
            val codeCard: String,
            val parent: BenefitsParent,
        ) : VoucherListConfig
    }

    fun redeemVoucher(voucherName: String, voucherCode: String)
    fun onBack()
    fun onClose()
    fun selectCard(card: VoucherCardViewRenderer)
}
