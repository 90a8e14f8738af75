/*
 * Builds the feature's RankIntent component by passing the host and FeatureDeps to FeatureBuilder,
 * then calling build on its result.
 */
package app.feature4

import app.rib2.RibBuilder
import rankfeature.FeatureBuilder
import rankfeature.FeatureDeps
import rib.RibHost

/**
 * Builder — создаёт компонент фичи через FeatureBuilder.
 */
class ComponentBuilder(
    private val deps: FeatureDeps,
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): RankIntent =
        FeatureBuilder.build(buildContext, deps).build()
}
