package app.promotion.router2

import T0.f_2
import app.cache.Connectable
import state.StateHolder
import feedback.newstore.select.ActivityList
import app.promotion.node.PromotionNode
import app.webpage2.ComponentScope
import cardinput.PaymentView
import component.lifecycle.LifecycleComponent
import promotion.details.locale.LocalePromotionDetailsView

internal interface PromotionListView : LifecycleComponent, Connectable
{
    fun close()

    fun showDetails()

    fun showError()

    fun showLoading()

    fun hideLoading()

    fun showEmpty()

    fun setRefreshing(refreshing: Boolean)

    fun showContent()

    val state: f_2<ActivityList, LoRoute>

    val promotionsState: f_2<TabData, PromotionListRoute>

    // The payment route is nullable, so voucher state can exist while no payment view is attached.
    val voucherState: f_2<VouState, Route.PaymentRoute?>

    // The interactor stays null only for Detached. Every other route carries the component to
    // attach.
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

    sealed interface LoRoute : StateHolder {
        object Open : LoRoute

        object Cancel : LoRoute

        object Dismiss : LoRoute

        /**
         * Toggle carries an explicit visibility, unlike the fixed Open, Cancel and Dismiss routes.
         */
        class Toggle(val visible: Boolean) : LoRoute
    }

    fun dismissDialog()
}
