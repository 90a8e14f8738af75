/*
 * Makes the view with Id.listId collapse on drag inside the shared router overlay behavior, and
 * hands every other id back to the base class through strategyForId.
 */
package uz.korzinka.go.feature.card.history.loyal.main.feature.list.view.behavior

import android.content.Context
import android.util.AttributeSet
import loyallist.Id
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.CollapseOnDragStrategy
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy

internal class RouterOverlayBehavior(
    context: Context,
    attrs: AttributeSet?
) : uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * Created with the behavior and reused on each listId lookup, so callers always receive the
     * same strategy object.
     */
    private val overlayHandler: LayoutStrategy = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            Id.listId -> overlayHandler
            else -> super.strategyForId(id)
        }
    }
}
