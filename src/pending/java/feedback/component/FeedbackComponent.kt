package feedback.component

import app.card.component.FeatureDependencies
import app.feedback.ProfileDeps
import app.feedback.create.FeedbackNewRib
import app.permission.feedback.Dependencies
import dagger.BindsInstance
import dagger.Component
import feature.feedback.FeedbackNewInputDeps

/**
 * No modules are listed, so everything this graph provides comes from its own declarations and the
 * instances bound through the factory.
 */
@Component(modules = [])
interface FeedbackComponent :
    FeedbackNewInputDeps,
    ProfileDeps,
    Dependencies,
    FeatureDependencies,
    StoreExecutor {
    fun newDeps(): Set<MyProfileNewDeps>

    fun store(): FeedbackNewRib

    @Component.Factory
    interface ComponentFactory {
        /**
         * The executor is bound as an instance, so it can be injected anywhere in this graph.
         */
        fun create(buildContext: RibBuildContext, @BindsInstance executor: StoreExecutor): FeedbackComponent
    }

    companion object {
        /**
         * Shorthand for building the graph through DaggerFeedbackComponent's factory.
         */
        fun create(buildContext: RibBuildContext, feedbackNewDeps: StoreExecutor): FeedbackComponent {
            val result = DaggerFeedbackComponent
                .factory()
                .create(buildContext, feedbackNewDeps)
            return result
        }
    }
}
