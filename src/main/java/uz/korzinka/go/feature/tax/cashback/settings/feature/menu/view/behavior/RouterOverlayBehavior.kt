/*
 * Routes the view with MenuViewIds.overlayViewId to a single CollapseOnDragStrategy held by this
 * behavior, so repeated lookups share it; any other id gets the parent's strategy.
 */
package uz.korzinka.go.feature.tax.cashback.settings.feature.menu.view.behavior

import android.content.Context
import android.util.AttributeSet
import cashbackmenuids.MenuViewIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?): uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlay = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return if (id == MenuViewIds.overlayViewId) overlay else super.strategyForId(id)
    }

}
