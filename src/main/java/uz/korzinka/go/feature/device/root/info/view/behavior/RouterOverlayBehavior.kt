/*
 * Subclasses the shared router overlay behavior so that the view id ViewIds.sixthViewId gets a
 * WidthRatioBehavior built with a factor of 9. Every other id falls through to the parent's
 * choice.
 */
package uz.korzinka.go.feature.device.root.info.view.behavior

import android.content.Context
import android.util.AttributeSet
import app.resources.ViewIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * Created once per behavior instance, so each lookup for the matching id returns the same
     * strategy object.
     */
    private val overlay: LayoutStrategy = WidthRatioBehavior(THIRD_FACTOR)

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            ViewIds.sixthViewId -> overlay

            else -> super.strategyForId(id)
        }
    }

    private companion object {

        private const val THIRD_FACTOR = 9
    }
}
