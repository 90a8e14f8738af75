/*
 * Maps the recovery view and the recovery selection view to drag-collapse strategies and sends
 * every other id to the base router overlay behavior.
 */
package uz.korzinka.go.feature.card.recovery.features.selection.util.view.behavior

import android.content.Context
import android.util.AttributeSet
import recovery.RecoveryViewIds
import recoveryselection.RecoverySelectionViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.CollapseOnDragStrategy
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlayHandler: LayoutStrategy = CollapseOnDragStrategy()
    /**
     * Each of the two ids gets its own CollapseOnDragStrategy instance instead of one shared
     * object.
     */
    private val secondaryOverlayHandler: LayoutStrategy = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        // Branches are checked top to bottom, so if recoveryId and selectionId ever held the same
        // value, that id would get overlayHandler.
        return when (id) {
            RecoveryViewIds.recoveryId -> overlayHandler
            RecoverySelectionViewIds.selectionId -> secondaryOverlayHandler
            else -> super.strategyForId(id)
        }
    }
}
