/*
 * Declares a component built from SolneVikDeps that exposes a PaymentScreen. Its companion create
 * passes the host, the deps and a CardInfo parent to the generated factory.
 */
package cardstatus2

import rib.RibHost
import topup.CardInfo
import topup.PaymentScreen

/**
 * Also implements SolneVikDeps, so it satisfies the same deps type it is created from.
 */
interface SolneVikMenu : SolneVikDeps {

    fun getDependencies(): PaymentScreen

    interface Factory {

        fun create(
            buildContext: RibHost,
            deps: SolneVikDeps,
            parent: CardInfo
        ): SolneVikMenu

    }

    companion object {

        /**
         * The parent is taken by casting buildContext.model, so a host whose model is not a
         * CardInfo throws ClassCastException.
         */
        fun create(
            buildContext: RibHost,
            solneVikDeps: SolneVikDeps
        ): SolneVikMenu =
            SolneVikMenuComponent
                .factory()
                .create(
                    buildContext,
                    solneVikDeps,
                    buildContext.model as CardInfo
                )

    }

}
