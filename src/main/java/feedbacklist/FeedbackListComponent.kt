package feedbacklist

import app.binding4.FeedbackComponent
import app.base.PluginComponent
import app.feedback5.FeedbackDetailsDeps
import rib.RibHost

/**
 * Feedback component.
 */
interface FeedbackListComponent : FeedbackDetailsDeps, ListDeps {

  val solriLio: FeedbackComponent

  val feedbackTypes: Set<@JvmSuppressWildcards PluginComponent>

  interface FeedbackListComponentBuilder {

    fun create(buildContext: RibHost, feedbackListDeps: ListDeps): FeedbackListComponent
  }

  companion object FeedbackListComponentFactory {

    /**
     * Creates a new instance of [FeedbackListComponent].
     *
     * @param buildContext      the [RibHost] to provide to the Rib
     * @param feedbackListMainDeps the dependencies required by the Rib
     * @return the new instance of [FeedbackListComponent]
     */
    fun create(
      buildContext: RibHost,
      feedbackListMainDeps: ListDeps
    ): FeedbackListComponent {
      // Each call asks the provider's factory for a new component for this host and deps.
      return FeedbackListBuilderProvider.factory()
        .create(buildContext, feedbackListMainDeps)
    }
  }
}
