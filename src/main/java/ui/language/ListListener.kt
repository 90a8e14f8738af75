package ui.language

import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent
import navigation.NavigationTarget
import promotion.dashboard.PromotionDashboardState

/** The rib a child of the home screen exposes to it (home holds it in its routes and overlays). */
interface ListListener : LifecycleComponent {
    val state: Value<PromotionDashboardState>

    fun onHolderShown(holder: NavigationTarget)
    fun onHolderHidden(holder: NavigationTarget)
    fun selectIndex(index: Int)
    fun scrollToIndex(position: Int)
    fun refresh()

    /** What the promotions dashboard tells the home through its connector: a page shown, or none. */
    sealed interface TertiaryChildRecord {
        class Item(val page: Int) : TertiaryChildRecord
        object Empty : TertiaryChildRecord
    }
}
