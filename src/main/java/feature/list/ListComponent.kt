/*
 * Declares a Dagger-style component for the feedback list that exposes a FeedbackDetail and a
 * dependency set. Factory.create passes the host and FeedbackListDeps straight through to the
 * generated factory.
 */
package feature.list

import app.card.component.FeatureDependencies
import app.feedback.detail.FeedbackDetail
import dagger.BindsInstance
import feedbacklist.ListDeps
import rib.RibHost

interface ListComponent : ListDeps, FeedbackListDeps, FeatureDependencies {

    fun getListStore(): FeedbackDetail

    fun getDependencies(): Set<Any>

    companion object Factory {
        fun create(
            buildContext: RibHost,
            feedbackListDeps: FeedbackListDeps,
        ): ListComponent = DaggerListComponent.factory().create(buildContext, feedbackListDeps)
    }

    interface Creator {

        /**
         * Only the host is bound as an instance; deps is passed as a plain argument.
         */
        fun create(
            @BindsInstance buildContext: RibHost,
            deps: FeedbackListDeps,
        ): ListComponent
    }
}
