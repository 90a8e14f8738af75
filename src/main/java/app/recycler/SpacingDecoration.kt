package app.recycler

import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decor.OffsetDecor
import reviews.SeparatorDimens

class SpacingDecoration : OffsetDecor {

  /**
   * Reloaded from resources on every call; null only before the first call.
   */
  private var spacing: Int? = null

  private var sideInset: Int? = null

  private var paint = Paint()

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    recyclerView: RecyclerView,
    state: RecyclerView.State,
  ) {
    val context = view.context
    // Throws ClassCastException if the RecyclerView's adapter is not an EasyAdapter.
    val adapter = recyclerView.adapter!!
    val lastItemPosition = adapter.itemCount - 1
    val viewHolder = recyclerView.getChildViewHolder(view)
    val position = viewHolder.adapterPosition

    // fill horizontal insets for each element of section
    context.resources.getDimensionPixelSize(SeparatorDimens.spacingHorizontal).run {
      sideInset = this
    }

    // fill spacing between the section items
    context.resources.getDimensionPixelSize(SeparatorDimens.spacingVertical).run {
      spacing = this
    }

    // no spacing below the last item
    val rightSpacing = if (position != lastItemPosition && spacing != null) {
      spacing!!
    } else {
      0
    }

    // set offsets for an item
    outRect.set(
      sideInset ?: 0,
      spacing ?: 0,
      sideInset ?: 0,
      rightSpacing,
    )
  }
}
