/*
 * Renders a Decompose child stack into a ViewGroup by replacing its views with one view for the
 * active child. invoke just forwards to renderStack. A CalendarChild gets its view from
 * context.create and an AttemptsChild from createFilterView, each given the child's parent.
 */
package app.rib.view

import android.view.ViewGroup
import app.calendar.create
import app.filter.ui.createFilterView
import app.router2.PromotionDetails
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack

internal object StackChildrenFactory : (
    ViewContext,
    ViewGroup,
    ChildStack<*, PromotionDetails.Child>,
    ChildStack<*, PromotionDetails.Child>?
) -> Unit {

    private fun renderStack(
        context: ViewContext,
        parent: ViewGroup,
        newStack: ChildStack<*, PromotionDetails.Child>,
        oldStack: ChildStack<*, PromotionDetails.Child>?
    ) {
            // Clearing first means the container holds at most one child view, and a child type
            // with no branch below leaves it empty.
            parent.removeAllViews()
            val child = newStack.active.instance

            if (child is PromotionDetails.Child.CalendarChild) {
                parent.addView(
                    context.create(
                        child.parent
                    )
                )
            } else if (child is PromotionDetails.Child.AttemptsChild){
                parent.addView(
                    context.createFilterView(
                        child.parent
                    )
                )

            }
        }

    override fun invoke(
        context: ViewContext,
        parent: ViewGroup,
        newStack: ChildStack<*, PromotionDetails.Child>,
        oldStack: ChildStack<*, PromotionDetails.Child>?
    ) {
        renderStack(
            context,
            parent,
            newStack,
            oldStack
        )
    }

}
