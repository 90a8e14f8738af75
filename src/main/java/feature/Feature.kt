/*
 * Lifecycle-aware, connectable feature that selects and deselects images by position and exposes
 * its state as a Router.
 */
package feature

import app.cache.Connectable
import router.Router
import state.StateHolder
import component.lifecycle.LifecycleComponent

interface Feature : LifecycleComponent, Connectable {

    fun selectImage(position: Int)

    fun deselectImage(position: Int)

    val state: Router

    /**
     * ImagesLoaded pairs a position with its list of image strings.
     */
    sealed interface Event : StateHolder {
        class ImagesLoaded(
            val position: Int,
            val images: List<String>
        ) : Event
    }
}
