/*
 * Renders a feedback detail child stack into a parent view and serves as a plain function object.
 */
package app.stack.view2

import android.view.ViewGroup
import app.feedback.detail.FeedbackDetail
import app.imagepreview.ui.createView as createImagePreviewView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import feedbacklist2.createView as createFeedbackListView

object StackChildRenderer : (ViewContext, ViewGroup, ChildStack<*, *>, ChildStack<*, *>?) -> Unit {
    override fun invoke(
        viewContext: ViewContext,
        parent: ViewGroup,
        newStack: ChildStack<*, *>,
        oldStack: ChildStack<*, *>?
    ) {
        // oldStack is ignored: every call clears the parent and builds a fresh view for the active
        // child only.
        parent.removeAllViews()
        // The active instance must be a FeedbackDetail.DetailChild, or the cast throws; each
        // branch passes child.parent to its view builder.
        when (val child = newStack.active.instance as FeedbackDetail.DetailChild) {
            is FeedbackDetail.DetailChild.RibChild -> {
                parent.addView(viewContext.createFeedbackListView(child.parent))
            }
            is FeedbackDetail.DetailChild.ImagePreviewChild -> {
                parent.addView(viewContext.createImagePreviewView(child.parent))
            }
        }
    }
}
