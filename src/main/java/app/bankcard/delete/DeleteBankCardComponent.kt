/*
 * Declares the dependency graph for deleting a bank card, exposing a CardInput and building the
 * generated Dagger component from the host, the outer dependencies and the host's model.
 */
package app.bankcard.delete

import app.cardinput2.CardInput
import app.cardinput2.CardInputState
import rib.RibHost

interface DeleteBankCardComponent : DeleteBankCardDeps {
    val dependencies: CardInput

    companion object {
        fun create(
            buildContext: RibHost,
            deleteBankCardDeps: DeleteBankCardDeps
        ): DeleteBankCardComponent {
            return DaggerDeleteBankCardComponent
                .factory()
                .create(
                    buildContext,
                    deleteBankCardDeps,
                    buildContext.model as CardInputState
                )
        }
    }

    interface Factory {
        fun create(
            buildContext: RibHost,
            deleteBankCardDeps: DeleteBankCardDeps,
            state: CardInputState
        ): DeleteBankCardComponent
    }
}
