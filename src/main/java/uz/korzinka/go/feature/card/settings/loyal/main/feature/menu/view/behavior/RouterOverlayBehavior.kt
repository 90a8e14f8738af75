/*
 * Returns one drag-collapse strategy for both the loyalty menu view and the menu card view. Every
 * other id goes to the base router overlay behavior's strategyForId, so only these two ids are
 * overridden.
 */
package uz.korzinka.go.feature.card.settings.loyal.main.feature.menu.view.behavior

import android.content.Context
import android.util.AttributeSet
import loyalmenu.LoyalMenuViewIds
import menucard.MenuCardViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.CollapseOnDragStrategy
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlayHandler: LayoutStrategy = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            LoyalMenuViewIds.loyalMenuId -> overlayHandler
            // This is the same object as the loyalMenuId branch, so both views share one strategy
            // instance.
            MenuCardViewIds.menuCardId -> overlayHandler
            else -> super.strategyForId(id)
        }
    }
}
