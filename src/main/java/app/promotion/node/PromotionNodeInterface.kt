package app.promotion.node

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import router.Router

/** The settings' account removal: its state, and the user's two answers. */
interface PromotionNodeInterface : LifecycleComponent, Connectable {
    val state: Router

    fun onApply()

    fun onCancel()

    /** What the removal hands its parent: the account was removed, or the user left. */
    sealed interface Output : state.StateHolder {
        object Removed : Output
        object Cancelled : Output
    }
}
