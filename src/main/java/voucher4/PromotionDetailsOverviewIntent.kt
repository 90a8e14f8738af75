package voucher4

import app.cache.Connectable
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The check-voucher data display screen as its parent sees it: the voucher's state, the one
 * action it takes, and [Actions] it sends up once that action is done.
 */
interface PromotionDetailsOverviewIntent : LifecycleComponent, Connectable {
    val state: Value<*>

    fun onRetry()

    sealed interface Actions : StateHolder {
        /** The voucher's data was seen through; the parent moves on. */
        object Ready : Actions
    }
}
