/*
 * Maps this screen's three overlay ids to layout strategies and leaves every other id to the
 * parent class. Two ids share one CollapseOnDragStrategy, and the third gets a WidthRatioBehavior
 * built with a factor of 7.
 */
package uz.korzinka.go.feature.feedback.create.feature.input.view.behavior

import android.content.Context
import android.util.AttributeSet
import feedbackinput.OverlayIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlay: LayoutStrategy = WidthRatioBehavior(THIRD_FACTOR)
    /**
     * A single instance serves both firstOverlayId and secondOverlayId, so any state it keeps is
     * shared by the two views.
     */
    private val defaultOverlay: LayoutStrategy = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            OverlayIds.firstOverlayId -> defaultOverlay
            OverlayIds.secondOverlayId -> defaultOverlay
            OverlayIds.thirdOverlayId -> overlay

            else -> super.strategyForId(id)
        }
    }

    private companion object {

        /**
         * This factor differs from the 9 used by the home and device-info variants.
         */
        private const val THIRD_FACTOR = 7
    }
}
