package app.feature7

import app.permission.feedback.Dependencies
import app.permission.feedback.CalbeNorComponent
import app.rib2.RibBuilder
import rib.RibHost

internal class FeatureFactory(
    private val deps: Dependencies,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): FeatureComponent {
        // Builds a CalbeNorComponent and returns its dependencies, which must be a
        // FeatureComponent.
        return CalbeNorComponent.create(buildContext, deps).dependencies
    }
}
