/*
 * Builder whose createRib makes a LogoutComponent from the given dependencies and returns that
 * component's router as the card details contract.
 */
package app.loyalty.detail

import app.logout.LogoutComponent
import app.logout.LogoutDependencies
import app.rib2.ContextRibBuilder
import rib.RibHost

class LoyaltyRootBuilder(
	private val dependencies: LogoutDependencies
) : ContextRibBuilder() {

	override fun createRib(buildContext: RibHost): CardDetailsContract =
		LogoutComponent.create(buildContext, dependencies).router

}
