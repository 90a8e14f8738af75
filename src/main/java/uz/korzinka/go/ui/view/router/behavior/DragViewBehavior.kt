/*
 * A CoordinatorLayout behavior that keeps its child placed at the vertical position of a
 * StackRouterView sibling plus the child's own top margin, and moves it again whenever that
 * sibling moves.
 */
package uz.korzinka.go.ui.view.router.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.arkivanov.decompose.extensions.android.stack.StackRouterView

internal class DragViewBehavior(
    context: Context?,
    attrs: AttributeSet?,
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Only StackRouterView siblings count as dependencies, so only their moves trigger
        // onDependentViewChanged.
        return dependency is StackRouterView
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Layout params without margins count as a zero top margin; a router at y 300 with a 16 px
        // margin puts the child at 316.
        val topPadding = dependency.y + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

        val newTopPadding = dependency.y + ((child.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

        // Follows the router view, offset by the child's top margin.
        child.y = (newTopPadding).coerceAtLeast(topPadding)

        // True tells CoordinatorLayout that the child's position changed.
        return true
    }
}
