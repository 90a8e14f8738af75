/*
 * Declares the check-voucher contract: a lifecycle-aware, connectable component that exposes a
 * stack of children, each wrapping one screen component, plus the sealed dependency type its
 * results are emitted as.
 */
package app.navigation5

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import jalmetor.ScannerComponent
import state.StateHolder
import voucher4.PromotionDetailsOverviewIntent
import app.voucher4.RedeemScreen

interface CheckVoucherComponent : LifecycleComponent, Connectable {
    val view: Value<ChildStack<*, Child>>

    /**
     * Each subclass returns its wrapped component as parent, narrowing the type so callers get the
     * concrete screen without a cast.
     */
    sealed class Child(private val parentComponent: LifecycleComponent? = null) {
        abstract val parent: LifecycleComponent

        class CheckVoucherInputChild(
            private val rib: RedeemScreen
        ) : Child() {
            override val parent: RedeemScreen
                get() = rib
        }

        class CheckVoucherDisplayChild(
            private val rib: PromotionDetailsOverviewIntent
        ) : Child() {
            override val parent: PromotionDetailsOverviewIntent
                get() = rib
        }

        class ScannerChild(
            private val rib: ScannerComponent
        ) : Child() {
            override val parent: ScannerComponent
                get() = rib
        }
    }

    /**
     * EmptyDependency is the only case declared here and carries no data.
     */
    sealed interface CheckVoucherDependency : StateHolder {
        object EmptyDependency : CheckVoucherDependency
    }
}
