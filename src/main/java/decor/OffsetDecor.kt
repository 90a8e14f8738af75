package decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gives the offsets around one item of a list (see [DecorBuilder.addOffsetDecor]). */
interface OffsetDecor {
    fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State)
}
