/*
 * Item decoration that pads each card in a list. The horizontal offset dimension goes on the left
 * and right, and item spacing goes between neighbouring cards but not before the first or after
 * the last. Both dimensions are read from resources on every call.
 */
package app.loyaltycard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decor.OffsetDecor
import uz.korzinka.go.R
import ru.surfstudio.android.easyadapter.EasyAdapter

internal class CardSpacingDecoration : OffsetDecor {

    private var topOffset: Int? = null
    private var bottomOffset: Int? = null

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val ctx = view.context
        val adapter = recyclerView.adapter as EasyAdapter

        val pos = recyclerView.getChildViewHolder(view).adapterPosition
        val lastPos = adapter.itemCount - 1

        val topPad = resolveTopOffset(ctx).also { topOffset = it }
        val bottomPad = resolveBottomOffset(ctx).also { bottomOffset = it }

        // no spacing above the first card and below the last one
        val top = if (pos == 0) 0 else bottomPad
        // With three cards, positions 0, 1 and 2 get top 0, spacing, spacing and bottom spacing,
        // spacing, 0. A single card gets neither.
        val bottom = if (pos == lastPos) 0 else bottomPad

        outRect.set(topPad, top, topPad, bottom)
    }

    private fun resolveTopOffset(context: Context) =
        context.resources.getDimensionPixelSize(R.dimen.horizontalOffset)

    private fun resolveBottomOffset(context: Context) =
        context.resources.getDimensionPixelSize(R.dimen.itemSpacing)
}
