package feedbackview

import android.view.ViewGroup
import app.feedback.create.FeedbackNewRib.Child.ImagePreviewChild
import app.feedback.create.FeedbackNewRib.Child.InputChild
import app.feedback.create.FeedbackNewRib.Child.PermissionChild
import app.feedback.create.FeedbackNewRib.Child.UserChild
import app.imagepreview.ui.ImagePreviewViewFactory
import app.permission2.PermissionRibViews
import app.profile.form.ProfileFormBinder
import viewcontext.ErrorLayout
import lifecycle.LifecycleEvent
import report.form.BillFormRenderer

object ChildrenBuilder {
    // Replaces the container's content with the view of the currently active child.
    internal fun addChildView(
        childrenScope: ErrorLayout,
        parent: ViewGroup,
        newStack: LifecycleEvent,
        oldStack: LifecycleEvent?
    ) {
        // The container is cleared first so only the active child's view remains; otherwise each
        // stack change would add another view.
        parent.removeAllViews()
        // Only the active entry is rendered and oldStack is ignored, so earlier entries keep no
        // views here.
        val child = newStack.active
        // A configuration matching none of these branches leaves the container empty, because it
        // was cleared above.
        when (val configChild = child.configuration) {
            is InputChild ->
                parent.addView(
                    BillFormRenderer.createView(childrenScope, configChild.parent)
                )

            is UserChild ->
                parent.addView(
                    ProfileFormBinder.createView(childrenScope, configChild.parent)
                )

            is ImagePreviewChild ->
                parent.addView(
                    ImagePreviewViewFactory.createView(childrenScope, configChild.parent)
                )
            is PermissionChild ->
                parent.addView(
                    PermissionRibViews.createView(ctx = childrenScope, rib = configChild.parent)
                )
        }
    }
}
