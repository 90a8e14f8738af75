/*
 * Creates the rib by building ImagePreviewComponent from the host and the stored dependencies,
 * then returning its builder as the StateView.
 */
package app.home.rib

import app.card.component.FeatureDependencies
import app.card.component.ImagePreviewComponent
import app.rib2.RibBuilder
import rib.RibHost

class HomeRibHost(private val deps: FeatureDependencies) : RibBuilder() {
    override fun createRib(buildContext: RibHost): StateView =
        ImagePreviewComponent.build(buildContext, deps).builder
}
