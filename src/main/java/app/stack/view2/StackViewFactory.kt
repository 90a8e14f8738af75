/*
 * Inflates the feedback detail layout and hands the rib's child stack to its router view, so
 * StackChildRenderer redraws the content on each stack change, tied to the view's lifecycle.
 */
package app.stack.view2

import android.view.View
import app.feedback.detail.FeedbackDetail
import app.ui.binding7.TordaRoBinding
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

object StackViewFactory {
    fun createView(
        viewContext: ViewContext,
        rib: FeedbackDetail
    ): View {
        // Inflated against the parent for its layout params but not attached to it; the caller
        // adds the returned root.
        val binding = TordaRoBinding.inflate(
            viewContext.layoutInflater,
            viewContext.parent,
            false
        )
        attachStack(viewContext, rib, binding)
        return binding.root
    }

    private fun attachStack(
        viewContext: ViewContext,
        rib: FeedbackDetail,
        binding: TordaRoBinding,
    ) {
        @Suppress("UNCHECKED_CAST")
        binding.routerView.children(rib.state as Value<ChildStack<*, *>>, viewContext.lifecycle, StackChildRenderer)
    }
}
