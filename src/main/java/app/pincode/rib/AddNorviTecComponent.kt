package app.pincode.rib

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The promotion overview's add-card prompt, declared from its users: its view's two buttons and
 * the outputs its store's labels map to (app.state7).
 */
interface AddNorviTecComponent : LifecycleComponent, Connectable {

    fun onAddExistingCardClick()

    fun onCreateCardClick()

    sealed interface Output : StateHolder {
        object Added : Output

        object Cancelled : Output
    }
}
