/*
 * Contract for the voucher list: a lifecycle component that is also Connectable and publishes a
 * child stack keyed by VoucherListRouter configurations.
 */
package app.router.bind

import app.cache.Connectable
import app.stack.VoucherListView
import app.stack2.LotteryComponent
import state.StateHolder
import app.vouchers.VoucherRib
import component.lifecycle.LifecycleComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

interface VoucherListComponent : LifecycleComponent, Connectable {
    val state: Value<ChildStack<VoucherListRouter.Configuration, Child>>

    /**
     * Each variant overrides rib with its own non-null concrete rib, so the null default is never
     * what a caller reads.
     */
    sealed class Child(
        open val rib: LifecycleComponent? = null
    ) {
        class LotteryChild(
            override val rib: LotteryComponent,
        ) : Child()

        class VoucherDetailsChild(
            override val rib: VoucherRib,
        ) : Child()

        class VoucherListChild(
            override val rib: VoucherListView,
        ) : Child()
    }

    sealed interface VoucherListState : StateHolder {
        object Empty : VoucherListState
    }
}
