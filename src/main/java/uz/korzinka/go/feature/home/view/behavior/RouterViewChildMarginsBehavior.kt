/*
 * Keeps router content clear of the bottom navigation bar inside a CoordinatorLayout. The
 * coordinator reports any change to a BottomNavigationBar. The behavior then reads the height of
 * the bar's item card and pushes the router container of each bottomNavChild child up by that
 * height plus a fixed margin.
 */
package uz.korzinka.go.feature.home.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.arkivanov.decompose.extensions.android.stack.StackRouterView
import home.MarginDimens
import home.WidgetIds
import uz.korzinka.go.feature.home.view.widget.BottomNavigationBar

class RouterViewChildMarginsBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<StackRouterView>(context, attrs) {

    /**
     * Only direct children with the id bottomNavChild are changed; all other children keep their
     * margins.
     */
    private fun applyMarginToChildren(value: Int, tordaRo: StackRouterView) {
        val childCount = tordaRo.childCount

        for (i in 0 until childCount) {
            val view = tordaRo.getChildAt(i)

            if (view.id == WidgetIds.bottomNavChild) {
                applyBottomMargin(value, view)
            }
        }
    }

    /**
     * Expects a routerContainer view inside the child with MarginLayoutParams. The left, top and
     * right margins are kept, and the bottom becomes value plus bottomNavMargin; for example, a
     * card height of 168 px and a margin of 16 px give 184 px.
     */
    private fun applyBottomMargin(value: Int, child: View) {
        val container = child.findViewById<View>(WidgetIds.routerContainer)
        val params = container.layoutParams as ViewGroup.MarginLayoutParams

        val outlineValue = child.resources.getDimensionPixelSize(MarginDimens.bottomNavMargin)
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, value + outlineValue)
        // Reassigning layoutParams makes the container request a new layout, so the new margin
        // takes effect.
        container.layoutParams = params
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: StackRouterView,
        dependency: View
    ): Boolean {
        // Returning true for the bar makes the coordinator call onDependentViewChanged whenever
        // the bar changes.
        return dependency is BottomNavigationBar
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: StackRouterView,
        dependency: View
    ): Boolean {
        if (dependency !is BottomNavigationBar) return false

        // The margin follows the item card's height, not the whole bar's height.
        val height = dependency.findViewById<ViewGroup>(WidgetIds.itemCard).height
        applyMarginToChildren(height, child)
        // Returning true tells the coordinator the child's layout was changed.
        return true
    }
}
