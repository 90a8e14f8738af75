/*
 * Dagger component for changing the card order. It is built from the host and its deps, and
 * exposes the aliased history `ChangeCardOrderComponent` as `inputState`.
 */
package card.order

import app.loyalty.history.ChangeCardOrderComponent as HistoryChangeCardOrderComponent
import rib.RibHost

interface ChangeCardOrderComponent : ChangeCardOrderDeps {

    val inputState: HistoryChangeCardOrderComponent

    companion object {

        fun create(
            buildContext: RibHost,
            changeCardOrderDeps: ChangeCardOrderDeps,
        ): ChangeCardOrderComponent {
            return DaggerChangeCardOrderComponent.factory().create(
                buildContext,
                changeCardOrderDeps,
            )
        }
    }

    /**
     * Dagger implements this factory. The companion's `create` passes the host first, then the
     * deps.
     */
    interface Factory {

        fun create(
            buildContext: RibHost,
            deps: ChangeCardOrderDeps,
        ): ChangeCardOrderComponent
    }
}
