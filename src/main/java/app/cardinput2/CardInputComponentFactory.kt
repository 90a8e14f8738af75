/*
 * Builder whose createRib passes the host and stored deps to DeleteBankCardComponent.create and
 * returns the created component's dependencies as the CardInput.
 */
package app.cardinput2

import app.bankcard.delete.DeleteBankCardComponent
import app.bankcard.delete.DeleteBankCardDeps
import app.rib2.RibBuilder
import rib.RibHost

public class CardInputComponentFactory(
    private val deps: DeleteBankCardDeps
) : RibBuilder() {
    override fun createRib(buildContext: RibHost): CardInput {
        return DeleteBankCardComponent.create(buildContext, deps).dependencies
    }
}
