/*
 * Fills a container view with the view for whichever child of a feedback screen is active. It is
 * called with the new and previous child stacks, clears the container and adds one view built by
 * the factory that matches the child's type. Only the top of the stack ever has a view.
 */
package feedbackview

import android.view.ViewGroup
import app.feedback.create.FeedbackNewRib
import app.feedback.create.FeedbackNewRib.ChildRib.ImagePreviewChild
import app.feedback.create.FeedbackNewRib.ChildRib.InputChild
import app.feedback.create.FeedbackNewRib.ChildRib.PermissionChild
import app.feedback.create.FeedbackNewRib.ChildRib.UserChild
import app.imagepreview.ui.createView as createImagePreviewView
import app.permission2.createView as createPermissionRequestView
import app.profile.form.ProfileFormBinder
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack
import report.form.createView as createInputView

object ChildrenBuilder {
    // Replaces the container's content with the view of the currently active child.
    internal fun addChildView(
        childrenScope: ViewContext,
        parent: ViewGroup,
        newStack: ChildStack<*, FeedbackNewRib.ChildRib>,
        oldStack: ChildStack<*, FeedbackNewRib.ChildRib>?
    ) {
        // Clearing first keeps at most one child view in the container, however often the stack
        // changes.
        parent.removeAllViews()
        val child = newStack.active
        // There are four child kinds, and each gets its own view factory with the child's rib. An
        // instance matching none of these branches leaves the container empty.
        when (val configChild = child.instance) {
            is InputChild ->
                parent.addView(
                    childrenScope.createInputView(configChild.rib)
                )

            is UserChild ->
                parent.addView(
                    ProfileFormBinder.createView(childrenScope, configChild.rib)
                )

            is ImagePreviewChild ->
                parent.addView(
                    childrenScope.createImagePreviewView(configChild.rib)
                )
            is PermissionChild ->
                parent.addView(
                    childrenScope.createPermissionRequestView(rib = configChild.rib)
                )
        }
    }
}
