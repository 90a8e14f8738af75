package gallenex

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router
import state.StateHolder

/**
 * The purchase's receipt overlay (the receipt's PDF): its state, the view's calls, what it hands
 * its parent ([Action]) and what its parent hands it ([Accept]).
 */
interface DocumentActions : LifecycleComponent, Connectable {

    val state: Router

    fun onLoyalProgramClick()

    fun onPublicOfferClick()

    fun onPrivacyPolicyClick()

    fun onCloseClick()

    sealed interface Action : StateHolder {
        object Refresh : Action
        object Scan : Action
    }

    sealed interface Accept {
        object Confirmed : Accept
    }
}
