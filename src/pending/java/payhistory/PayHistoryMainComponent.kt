package payhistory

import app.soldatro.CalendarDeps
import app.router.component.HistoryComponent
import app.router.component.PhoneNumber
import app.selriren.history.SelriRenHistoryDeps
import rib.RibHost

internal interface PayHistoryMainComponent : CalendarDeps, SelriRenHistoryDeps, StoreExecutor {

    val interactor: HistoryComponent

    val historyFilters: Set<PhoneNumber>

    interface Factory {

        fun create(
            dependency: RibHost,
            selriRenHistoryDeps: StoreExecutor,
            data: PhoneNumber
        ): PayHistoryMainComponent
    }

    companion object {

        /**
         * Requires buildContext.model to be a PhoneNumber, because any other model throws
         * ClassCastException here.
         */
        fun build(
            buildContext: RibHost,
            selriRenHistoryMainDeps: StoreExecutor,
        ): PayHistoryMainComponent = DaggerPayHistoryMainComponent.factory()
            .create(
                dependency = buildContext,
                selriRenHistoryDeps = selriRenHistoryMainDeps,
                data = buildContext.model as PhoneNumber
            )

    }

}
