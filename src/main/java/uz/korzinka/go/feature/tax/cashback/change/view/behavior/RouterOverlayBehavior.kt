/*
 * Lays out the view whose id matches ViewIds.overlayViewId with one shared WidthRatioBehavior(9),
 * and hands every other id to the parent behavior's strategy.
 */
package uz.korzinka.go.feature.tax.cashback.change.view.behavior

import android.content.Context
import android.util.AttributeSet
import app.resources.ViewIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?): uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlay = WidthRatioBehavior(9)

    override fun strategyForId(id: Int): LayoutStrategy {
        return if (id == ViewIds.overlayViewId) overlay else super.strategyForId(id)
    }

    private companion object

}
