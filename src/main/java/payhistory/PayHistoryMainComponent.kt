/*
 * Dagger component for the history screen. build creates it from the host and the dependencies,
 * and exposes the history interactor together with the set of filter plugins.
 */
package payhistory

import app.base.PluginComponent
import app.soldatro.CalendarDeps
import app.router.component.HistoryComponent
import app.router.component.PhoneNumber
import app.selriren.history.SelriRenHistoryDeps
import rib.RibHost

internal interface PayHistoryMainComponent : CalendarDeps, SelriRenHistoryDeps, PayHistoryDeps {

    val interactor: HistoryComponent

    val historyFilters: Set<PluginComponent>

    interface Factory {

        fun create(
            buildContext: RibHost,
            selriRenHistoryDeps: PayHistoryDeps,
            data: PhoneNumber
        ): PayHistoryMainComponent
    }

    companion object {

        /**
         * Requires buildContext.model to be a PhoneNumber, which is passed to the factory as data;
         * any other model fails the cast.
         */
        fun build(
            buildContext: RibHost,
            selriRenHistoryMainDeps: PayHistoryDeps,
        ): PayHistoryMainComponent = DaggerPayHistoryMainComponent.factory()
            .create(
                buildContext = buildContext,
                selriRenHistoryDeps = selriRenHistoryMainDeps,
                data = buildContext.model as PhoneNumber
            )

    }

}
