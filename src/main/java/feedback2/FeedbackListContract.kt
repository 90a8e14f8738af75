package feedback2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import state.StateHolder

/**
 * The new feedback form's photo source picker (gallery or camera) as its parent and its view see
 * it; its outputs ask the form's store for the next list.
 */
interface FeedbackListContract : LifecycleComponent, Connectable {

    fun onGalleryClick()

    fun onCameraClick()

    sealed interface Output : StateHolder {
        object LoadStores : Output
        object LoadLoyaltyCards : Output
    }
}
