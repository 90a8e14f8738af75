/*
 * Throws IllegalArgumentException unless the view's parent is a FrameLayout or CoordinatorLayout;
 * a null view or a parent that is not a View also fails.
 */
package ui.recycler

import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

object RecyclerParentValidator {

    fun checkParent(view: View?) {
        val parent = view?.parent as? View
        require(parent is FrameLayout || parent is CoordinatorLayout) {
            "RecyclerView parent must be either a FrameLayout or CoordinatorLayout"
        }
    }
}
