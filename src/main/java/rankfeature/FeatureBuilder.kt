package rankfeature

import app.feature4.RankIntent
import rib.RibHost

/** The store rank screen's graph, over the host (its model is the check's details) and [FeatureDeps]. */
interface FeatureBuilder {

    fun build(): RankIntent

    fun interface Factory {
        fun create(buildContext: RibHost, deps: FeatureDeps): FeatureBuilder
    }

    companion object {
        fun build(buildContext: RibHost, deps: FeatureDeps): FeatureBuilder =
            DaggerFeatureBuilder.factory().create(buildContext, deps)
    }
}
