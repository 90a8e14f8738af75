/*
 * Supplies the view for the active child of the feedback router's stack. FeedbackListBinder passes
 * addChildView as replaceChildView, so it runs when the overlay layout swaps children.
 */
package feedbacklist2

import android.view.View
import android.view.ViewGroup
import app.binding4.FeedbackComponent
import com.arkivanov.decompose.router.stack.ChildStack
import feedbackview2.create
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils

object ChildrenOverlayAdder {

    fun addChildView(
        viewContext: ViewContext,
        parent: ViewGroup,
        newStack: ChildStack<*, *>,
        oldStack: ChildStack<*, *>?,
    ) {
        val child = newStack.active.instance
        // A RibChild gets a view built from its input, while an EmptyChild gets a blank View, so
        // the parent still receives a view.
        when (child) {
            is FeedbackComponent.Child.RibChild -> parent.addView(
                viewContext.create(child.input)
            )
            is FeedbackComponent.Child.EmptyChild -> parent.addView(View(InflaterUtils.context(viewContext)))
        }
    }
}
