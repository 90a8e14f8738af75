/*
 * Gives the view with ScreenViewIds.drawerId a WidthRatioBehavior built with 9 and leaves every
 * other id to the shared router overlay behavior; strategyForId is its only override.
 */
package uz.korzinka.go.feature.card.history.loyal.details.feature.details.view.behavior

import android.content.Context
import android.util.AttributeSet
import screenres.ScreenViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.WidthRatioBehavior

internal class RouterOverlayBehavior(
    context: Context,
    attrs: AttributeSet?
) : uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * Built once per behavior instance, so every drawerId lookup returns this same object rather
     * than a new strategy.
     */
    private val overlayConfig: LayoutStrategy = WidthRatioBehavior(9)

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            ScreenViewIds.drawerId -> overlayConfig
            else -> super.strategyForId(id)
        }
    }

    private companion object Companion

}
