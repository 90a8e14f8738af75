package feedbacklist2

import android.view.View
import android.view.ViewGroup
import app.binding4.FeedbackComponent
import details.createDetailsView
import routing.LifecycleEvent
import viewcontext.ErrorLayout
import viewcontext.InflaterUtils

object ChildrenOverlayAdder {

    fun addChildView(
        childrenOverlay: ErrorLayout,
        parent: ViewGroup,
        newStack: LifecycleEvent<FeedbackComponent.Child>,
        oldStack: LifecycleEvent<FeedbackComponent.Child>,
    ) {
        // Only the top of the new stack decides what is added. EmptyChild still adds a blank View,
        // so every transition adds one child.
        val child = newStack.top().child
        when (child) {
            is FeedbackComponent.Child.RibChild -> parent.addView(
                createDetailsView(
                    childrenOverlay,
                    child.input
                )
            )
            is FeedbackComponent.Child.EmptyChild -> parent.addView(View(InflaterUtils.context(childrenOverlay)))
        }
    }
}
