/*
 * Reports a view's bounds and centre in window coordinates, querying its location again on each
 * read; bounds use measured size, the centre uses laid-out size.
 */
package highlight

import android.graphics.Point
import android.graphics.Rect
import android.view.View

class ViewLocator(private val view: View) {

    val windowBounds: Rect
        get() = IntArray(2).let {
            view.getLocationInWindow(it)
            Rect(it[0], it[1], it[0] + view.measuredWidth, it[1] + view.measuredHeight)
        }

    val centerInWindow: Point
        get() = IntArray(2).let {
            view.getLocationInWindow(it)
            Point(it[0] + view.width / 2, it[1] + view.height / 2)
        }
}
