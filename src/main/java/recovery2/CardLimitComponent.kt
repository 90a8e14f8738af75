package recovery2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder

/** The card-limit sheet: which card type reached its limit; its one answer goes out as a [State]. */
interface CardLimitComponent : LifecycleComponent, Connectable {

    val state: Router

    fun onCancel()

    sealed interface State : StateHolder {
        object Loading : State
    }
}
