package feedbackview

import android.view.View
import app.feedback.create.FeedbackNewRib
import app.ui.binding3.JalmeTor
import viewcontext.ErrorLayout
import layout.layoutInflater

internal fun ErrorLayout.createView(rib: FeedbackNewRib): View {
    // The binding is inflated against parent for layout params but not attached; the caller must
    // add the returned root.
    val binding = JalmeTor.inflate(layoutInflater, parent, false)
    binding.bindChildren(this, rib)
    return binding.root
}

private fun JalmeTor.bindChildren(errorLayout: ErrorLayout, rib: FeedbackNewRib) {
   this.root.children(rib.node, errorLayout.lifecycle, ChildrenBuilder::addChildView)
}
