/*
 * Defines the lottery screen's contract: UI callbacks, a child stack for overlays, and a Router
 * state. A child either wraps a VoucherScreen or is empty. Intent2 values are StateHolder variants
 * that carry a voucher's name and code or signal dismissal.
 */
package app.stack2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder
import router.Router
import app.voucher3.VoucherScreen
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface LotteryComponent : LifecycleComponent, Connectable {
    fun onBack()
    fun onClaim()
    fun onRetry()
    fun onClose()
    val routerState: Value<ChildStack<*, Child>>

    fun onVoucherTap()
    val state: Router
    fun onSelect(cardId: Int)
    fun onCancel()

    sealed class Child(
        open val input: LifecycleComponent? = null
    ) {
        class RibChild(rib: VoucherScreen) : Child() {
            /**
             * Overrides input with the narrower VoucherScreen type, so callers get the screen
             * without casting.
             */
            override val input: VoucherScreen = rib
        }

        // Leaves input at its default null.
        object EmptyChild : Child()
    }

    sealed interface Intent2 : StateHolder {

        class VoucherIntent(
            val voucherName: String,
            val voucherCode: String
        ) : Intent2

        object DismissIntent : Intent2
    }
}
