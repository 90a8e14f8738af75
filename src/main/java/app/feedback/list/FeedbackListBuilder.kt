/*
 * Creates the list component by building the select component from the build context and deps and
 * returning its deps property.
 */
package app.feedback.list

import app.rib2.RibBuilder
import feedbackselect.ActionDeps
import feedbackselect.FeedbackSelectComponent
import rib.RibHost

class FeedbackListBuilder(
    private val deps: ActionDeps
) : RibBuilder() {

    override fun createRib(buildContext: RibHost): FeedbackList {
        val component = FeedbackSelectComponent.build(buildContext, deps)
        return component.deps
    }

}
