/*
 * Declares the promotion list screen contract, which pairs display commands with observable
 * values. These are the settings state and two Decompose child stacks, one for the main overlay
 * and one for promotion pages, whose routes may each carry a lifecycle interactor.
 */
package app.promotion.router2

import app.cache.Connectable
import state.StateHolder
import app.state6.SettingsMainState
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import app.promotion.node.PromotionNode
import app.webpage2.ComponentScope
import cardinput.PaymentView
import component.lifecycle.LifecycleComponent
import promotion.details.locale.LocalePromotionDetailsView

interface PromotionListView : LifecycleComponent, Connectable
{
    fun close()

    fun showDetails()

    fun showError()

    fun showLoading()

    fun hideLoading()

    fun showEmpty()

    fun setRefreshing(refreshing: Boolean)

    fun showContent()

    val state: Value<SettingsMainState>

    // Stack of promotion pages. Its Detached route has no interactor, while WebPageRoute carries a
    // ComponentScope.
    val promotionsState: Value<ChildStack<*, PromotionListRoute>>

    // The main overlay's stack: Detached while no child is shown.
    val voucherState: Value<ChildStack<*, Route>>

    // Each attached route overrides interactor with its own component, and only Detached keeps the
    // default null.
    sealed class Route(open val interactor: LifecycleComponent? = null) {
        class AttachedRibRoute(override val interactor: PromotionNode) : Route()

        class LocaleRoute(override val interactor: LocalePromotionDetailsView) : Route()

        object Detached : Route()

        class PaymentRoute(override val interactor: PaymentView) : Route()
    }

    sealed class PromotionListRoute(open val interactor: LifecycleComponent? = null) {
        object Detached : PromotionListRoute()

        class WebPageRoute(override val interactor: ComponentScope) : PromotionListRoute()
    }

    sealed interface DetachedRoute : StateHolder

    // Toggle carries a visibility flag, while Open, Cancel and Dismiss are singletons with no
    // data.
    sealed interface LoRoute : StateHolder {
        object Open : LoRoute

        object Cancel : LoRoute

        object Dismiss : LoRoute

        class Toggle(val visible: Boolean) : LoRoute
    }

    fun dismissDialog()
}
