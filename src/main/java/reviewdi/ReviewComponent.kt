package reviewdi

import app.base.PluginComponent
import app.injection2.Dependencies
import app.stack6.Flow
import rankfeature.FeatureDeps
import rib.RibHost

/**
 * The store review flow's graph: its node ([Flow]), the plugin that binds its store to its router,
 * and the Deps of its two children (the rank screen and the thanks screen).
 */
interface ReviewComponent : FeatureDeps, Dependencies {

    val node: Flow

    val plugins: Set<PluginComponent>

    fun interface Factory {
        fun create(buildContext: RibHost, deps: ReviewDeps): ReviewComponent
    }

    companion object {
        fun create(buildContext: RibHost, deps: ReviewDeps): ReviewComponent =
            DaggerReviewComponent.factory().create(buildContext, deps)
    }
}
