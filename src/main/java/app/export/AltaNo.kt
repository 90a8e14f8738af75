/*
 * Declares the contract for a lifecycle-aware, connectable component. It exposes a child stack of
 * Child entries for routing, a Router state, sealed outputs and RangeConfig inputs typed as
 * StateHolder, and callbacks that the implementing node turns into store intents.
 */
package app.export

import app.cache.Connectable
import app.detail.di.CardNumberComponent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder
import transaction.TransactionDetailsConfigurationData

interface AltaNo : LifecycleComponent, Connectable {

    // region Children
    sealed class Child(open val rib: LifecycleComponent? = null) {
        class RibChild(override val rib: CardNumberComponent) : Child()
        /**
         * EmptyChild keeps the default null rib, while RibChild overrides rib with its non-null
         * CardNumberComponent.
         */
        object EmptyChild : Child()
    }
    // endregion

    val routerState: Value<ChildStack<*, Child>>

    val state: Router

    // region Outputs
    sealed interface Output : StateHolder {
        object OutputNone : Output
        class OutputSelection(val selection: Pair<Long?, Long?>, val startMs: Long, val endMs: Long) : Output
        class OutputData(val data: TransactionDetailsConfigurationData) : Output
    }
    // endregion

    fun onRefreshClicked()
    fun onPullToRefresh()
    fun onCardNumberChanged(code: String?)

    fun onBack()
    fun onReload()
    fun onDismiss()
    fun onItemClicked(data: TransactionDetailsConfigurationData)
    fun onClose()
    fun onRetry()

    /**
     * AltaNoNode feeds only connector values of this type into its store.
     */
    interface RangeConfig : StateHolder {
        class RangeConfigImpl(val start: Long, val end: Long) : RangeConfig
    }
}
