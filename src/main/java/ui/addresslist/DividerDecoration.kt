/*
 * Draws a horizontal divider under each row except the last. It is inset on both sides by the
 * horizontal item margin and placed one vertical item margin below the row. ItemOffsetsDecoration
 * leaves that margin below a row and again above the next one, so the line falls midway in the
 * gap.
 */
package ui.addresslist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import decor.DrawDecor
import colors.OtpColors
import res.dimen

class DividerDecoration : DrawDecor {
    private fun dimenDividerStart(context: Context): Float =
        context.resources.getDimensionPixelSize(dimen.item_margin_horizontal).toFloat()

    private fun dimenDividerWidth(context: Context): Float =
        context.resources.getDimensionPixelSize(dimen.divider_width).toFloat()

    private fun dimenDividerOffset(context: Context): Float =
        context.resources.getDimensionPixelSize(dimen.item_margin_vertical).toFloat()

    override fun draw(canvas: Canvas, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val context = view.context
        val otvh = recyclerView.getChildViewHolder(view)
        paint.apply {
            color = ContextCompat.getColor(view.context, OtpColors.divider)
            strokeWidth = dimenDividerWidth(context)
        }
        val startX = dimenDividerStart(context)
        // The right end mirrors the left inset.
        val endX = recyclerView.width - startX
        // For example, with top 100, height 60 and margin 16, the line is drawn at y 176.
        val y = view.top + view.measuredHeight + dimenDividerOffset(context)
        // When there is no adapter, the count falls back to the attached child count.
        val itemCount = recyclerView.adapter?.itemCount ?: recyclerView.childCount
        // no divider below the last item
        if (otvh.adapterPosition != itemCount - 1) {
            canvas.drawLine(startX, y, endX, y, paint)
        }
    }
}
