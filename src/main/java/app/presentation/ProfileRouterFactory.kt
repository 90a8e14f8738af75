/*
 * Builds the profile rib by handing the injected ProfileDeps to NewUserFeedbackBuilder and
 * returning its dependencies() result.
 */
package app.presentation

import app.feedback.NewUserFeedbackBuilder
import app.feedback.ProfileDeps
import app.rib2.RibBuilder
import rib.RibHost

class ProfileRouterFactory(private val deps: ProfileDeps) : RibBuilder() {
    override fun createRib(buildContext: RibHost): PresenterView =
        NewUserFeedbackBuilder.create(buildContext, deps).dependencies()
}
