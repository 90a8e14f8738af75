package feedbacklist

import app.binding4.FeedbackComponent
import app.base.PluginComponent as FeedbackType
import app.feedback5.FeedbackDetailsDeps as FeedbackMainDeps
import rib.RibHost

/**
 * Feedback component.
 */
interface FeedbackListComponent : FeedbackMainDeps, ListDeps {

  val solriLio: FeedbackComponent

  val feedbackTypes: Set<@JvmSuppressWildcards FeedbackType>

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
