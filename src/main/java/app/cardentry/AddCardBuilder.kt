/*
 * Builds the add-card screen by creating a BankCardComponent for the given host and returning its
 * dependencies as the screen contract.
 */
package app.cardentry

import app.bankcard.AppDependencies
import app.bankcard.BankCardComponent
import app.rib2.RibBuilder
import rib.RibHost

class AddCardBuilder(private val deps: AppDependencies) : RibBuilder() {
    override fun createRib(buildContext: RibHost): ScreenContract =
        BankCardComponent.create(buildContext, deps).getDependencies()
}
