/*
 * Makes both the bank settings view and the app bar collapse on drag by returning one shared
 * strategy object for either id, and leaves every other id to the base router overlay behavior.
 */
package uz.korzinka.go.feature.card.settings.bank.main.view.behavior

import android.content.Context
import android.util.AttributeSet
import banksettings.BankViewIds
import primary.PrimaryViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.CollapseOnDragStrategy
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy

internal class RouterOverlayBehavior(context: Context, attrs: AttributeSet?) :
    uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    private val overlayHandler: LayoutStrategy = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            BankViewIds.bankSettingsId -> overlayHandler
            // This returns the same instance as the bankSettingsId branch, so both views share one
            // strategy object.
            PrimaryViewIds.appBarId -> overlayHandler
            else -> super.strategyForId(id)
        }
    }
}
