/*
 * Builds the redeem screen by creating a FeatureComponent from the host and dependencies and
 * returning its component.
 */
package app.voucher4

import app.rib2.ContextRibBuilder
import app.feature5.FeatureComponent
import app.feature5.FeatureDependencies
import rib.RibHost

class RedeemScreenBuilder(private val deps: FeatureDependencies) : ContextRibBuilder() {
    override fun createRib(buildContext: RibHost): RedeemScreen {
        return FeatureComponent.create(buildContext, deps).component
    }
}
