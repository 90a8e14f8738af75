/*
 * Declares a component that exposes a `ReceiptComponent` interactor along with `StateDeps`, plus a
 * builder for it. `create` builds it through `RenreNexComponent`, casting the host's model to
 * `ItemList`; any other model type throws a `ClassCastException`.
 */
package renrenex

import app.card.factory.ItemList
import app.card.factory.ReceiptComponent
import rib.RibHost

interface RenreNex : StateDeps {
    val interactor: ReceiptComponent
    interface Builder {
        fun build(
            ribHost: RibHost,
            ribDeps: StateDeps,
            item: ItemList,
        ): RenreNex
    }

    companion object {

        fun create(
            buildContext: RibHost,
            feedbackNewTypeSelectDeps: StateDeps,
        ): RenreNex =
            RenreNexComponent.builder()
                .build(buildContext, feedbackNewTypeSelectDeps, buildContext.model as ItemList)
    }
}
