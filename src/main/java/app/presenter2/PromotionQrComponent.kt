package app.presenter2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder

/**
 * A promotion's QR code as its parent takes it: the code shown ([state]), its back ([dismiss]) and
 * its pay button ([retry]); its output ([connectorState]) is an [Event].
 */
interface PromotionQrComponent : LifecycleComponent, Connectable {

    val state: Router

    fun dismiss()

    fun retry()

    sealed interface Event : StateHolder {
        object Click : Event
        object Scan : Event
    }
}
