/*
 * Sends the view with ViewIds.overlayViewId to a WidthRatioBehavior(9); every other id uses the
 * parent's strategy.
 */
package uz.korzinka.go.feature.tax.cashback.input.view.behavior

import android.content.Context
import android.util.AttributeSet
import app.resources.ViewIds

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?): uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * Created once per behavior instance, so repeated strategyForId calls for the overlay id
     * return the same strategy object.
     */
    private val overlay = WidthRatioBehavior(9)

    override fun strategyForId(id: Int): LayoutStrategy {
        return if (id == ViewIds.overlayViewId) overlay else super.strategyForId(id)
    }

    private companion object

}
