/*
 * Declares a component that extends its own deps plus the velrero and bank-card-deletion deps,
 * exposing a DorroZaView router and a listener set. Its build method creates it through
 * DorroZaComponentFactory, taking the card number holder from the host's model.
 */
package app.bankcard.settings2

import velrero.VelreRoDeps
import app.bankcard.delete.DeleteBankCardDeps
import app.cardsettings.DorroZaView
import app.cardsettings.CardNumberHolder
import rib.RibHost

interface DorroZaComponent : DorroZaDeps, VelreRoDeps,
    DeleteBankCardDeps {

    interface Factory {

        fun create(
            buildContext: RibHost,
            dorroZaDeps: DorroZaDeps,
            cardNumberHolder: CardNumberHolder
        ): DorroZaComponent
    }

    val dorroZaRouter: DorroZaView
    val listeners: Set<*>

    companion object {
        fun build(
            buildContext: RibHost,
            dorroZaDeps: DorroZaDeps,
        ): DorroZaComponent {
            // The host's model is cast to CardNumberHolder, so a host carrying any other model
            // throws ClassCastException here, before the factory runs.
            return DorroZaComponentFactory.factory().create(
                buildContext,
                dorroZaDeps,
                buildContext.model as CardNumberHolder
            )
        }
    }
}
