/*
 * Gives the list footer a CollapseOnDragStrategy and leaves every other id to the parent router
 * overlay behavior.
 */
package uz.korzinka.go.feature.feedback.list.feature.main.view.behavior

import android.content.Context
import android.util.AttributeSet
import app.resource.IdRes

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * Built once per behavior instance and returned on each lookup for IdRes.itemFooter.
     */
    private val defaultOverlay: LayoutStrategy = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            IdRes.itemFooter -> defaultOverlay

            else -> super.strategyForId(id)
        }
    }
}
