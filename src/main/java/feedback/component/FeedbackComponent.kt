/*
 * Declares a Dagger component whose graph receives a RibHost and a FeedbackComponentDeps as bound
 * instances, exposes them through the inherited dependency interfaces, and also provides a plugin
 * set and a FeedbackNewRib. Callers build it through the companion create function.
 */
package feedback.component

import app.base.PluginComponent
import app.card.component.FeatureDependencies
import app.feedback.ProfileDeps
import app.feedback.create.FeedbackNewRib
import app.permission.feedback.Dependencies
import dagger.BindsInstance
import dagger.Component
import feature.feedback.FeedbackNewInputDeps
import rib.RibHost

@Component(modules = [])
interface FeedbackComponent :
    FeedbackNewInputDeps,
    ProfileDeps,
    Dependencies,
    FeatureDependencies,
    FeedbackComponentDeps {
    fun newDeps(): Set<PluginComponent>

    fun store(): FeedbackNewRib

    @Component.Factory
    interface ComponentFactory {
        fun create(@BindsInstance buildContext: RibHost, @BindsInstance executor: FeedbackComponentDeps): FeedbackComponent
    }

    companion object {
        /**
         * Goes through the generated DaggerFeedbackComponent factory, so each call builds a fresh
         * graph.
         */
        fun create(buildContext: RibHost, feedbackNewDeps: FeedbackComponentDeps): FeedbackComponent {
            val result = DaggerFeedbackComponent
                .factory()
                .create(buildContext, feedbackNewDeps)
            return result
        }
    }
}
