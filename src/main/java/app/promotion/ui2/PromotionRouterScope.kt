/*
 * Defines what a promotion router rib exposes: its lifecycle, connectable state, and a stack of
 * Child entries, each carrying the rib built for one configuration. The markers are state types,
 * and PromotionNode casts dispatcher state to DetailsMarker.
 */
package app.promotion.ui2

import app.cache.Connectable
import component.lifecycle.LifecycleComponent
import app.promotion.router.Rib
import app.promotion.view.PromotionView
import app.vouchers.VoucherRib
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import state.StateHolder

interface PromotionRouterScope : LifecycleComponent, Connectable {

    val node: Value<ChildStack<PromotionRouter.PromotionConfiguration, Child>>

    interface DetailsMarker : StateHolder {

        // Provide generic state marker
        object Instance : DetailsMarker
    }

    sealed interface ListMarker : StateHolder {

        // Provide generic state marker
        object Instance : ListMarker
    }

    sealed class Child(
        private val router: LifecycleComponent? = null
    ) {

        /**
         * Each subclass narrows rib to its concrete type, so matching on Child yields a typed rib.
         */
        abstract val rib: LifecycleComponent

        class DetailsChild(override val rib: Rib) : PromotionRouterScope.Child()

        class ListChild(override val rib: PromotionView) : PromotionRouterScope.Child()

        class VoucherChild(override val rib: VoucherRib) : PromotionRouterScope.Child()
    }

}
