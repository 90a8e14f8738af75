/*
 * Inflates the feedback screen layout and keeps its root populated with the view for the screen's
 * active child.
 */
package feedbackview

import android.view.View
import app.feedback.create.FeedbackNewRib
import app.ui.binding3.JalmeTor
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

internal fun ViewContext.createView(rib: FeedbackNewRib): View {
    // The binding is inflated with attachToRoot false, so the caller attaches the returned root
    // itself.
    val binding = JalmeTor.inflate(layoutInflater, parent, false)
    binding.bindChildren(this, rib)
    return binding.root
}

private fun JalmeTor.bindChildren(viewContext: ViewContext, rib: FeedbackNewRib) {
   @Suppress("UNCHECKED_CAST")
   this.root.children(rib.node as Value<ChildStack<*, FeedbackNewRib.ChildRib>>, viewContext.lifecycle, ChildrenBuilder::addChildView)
}
