/*
 * Draws a horizontal separator along the bottom edge of each list child except the last item,
 * inset equally on both sides. A new Paint is built on every draw call, taking its color and
 * stroke width from resources.
 */
package app.recycler

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import colors.OtpColors
import decor.DrawDecor
import reviews.SeparatorDimens

class SeparatorDecoration : DrawDecor {
  override fun draw(
    canvas: Canvas,
    view: View,
    recyclerView: RecyclerView,
    state: RecyclerView.State,
  ) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val context = view.context
    val viewHolder = recyclerView.getChildViewHolder(view)

    paint.color = ContextCompat.getColor(view.context, OtpColors.separator)
    paint.strokeWidth = context.resources.getDimensionPixelSize(SeparatorDimens.stroke).toFloat()

    val startX = context.resources.getDimensionPixelSize(SeparatorDimens.inset).toFloat()
    // The view's bottom edge from its layout top plus its measured height, for example top 100 and
    // height 80 give a line at y 180.
    val startY = view.top.toFloat() + view.measuredHeight
    // Mirrors the start inset from the right edge, for example width 1080 and inset 32 draw from
    // 32 to 1048.
    val stopX = recyclerView.width - startX
    // no separator under the last child
    if (viewHolder.adapterPosition != state.itemCount - 1) {
      canvas.drawLine(startX, startY, stopX, startY, paint)
    }
  }
}
