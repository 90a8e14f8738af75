package app.items

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.locale.res.Dimens
import decor.OffsetDecor
import ru.surfstudio.android.easyadapter.EasyAdapter

/**
 * Gives list rows a sideSpacing inset on both sides and a bottomSpacing gap above every row except
 * the first and below every row except the last, so adjacent rows are separated by twice
 * bottomSpacing.
 */
class SpaceItemDecoration : OffsetDecor {

    private var sideSpacing: Int? = null
    private var bottomSpacing: Int? = null

    private fun Context.sideSpacingPx(): Int {
        return resources.getDimensionPixelSize(Dimens.sideSpacing)
    }

    private fun Context.bottomSpacingPx(): Int {
        return resources.getDimensionPixelSize(Dimens.bottomSpacing)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        val context = view.context
        // The RecyclerView's adapter must be an EasyAdapter, or this cast fails.
        val adapter = recyclerView.adapter as EasyAdapter
        val itemCount = adapter.itemCount
        val index = recyclerView.getChildViewHolder(view).adapterPosition

        sideSpacing = context.sideSpacingPx()
        bottomSpacing = context.bottomSpacingPx()

        val top = if (index != FIRST) bottomSpacing ?: 0 else 0
        // With three rows and spacing s, row 0 gets top 0 and bottom s, row 1 gets top s and
        // bottom s, and row 2 gets top s and bottom 0.
        val bottom = if (index != itemCount - 1) bottomSpacing ?: 0 else 0

        outRect[sideSpacing ?: 0, top, sideSpacing ?: 0] = bottom
    }

    private companion object {
        const val FIRST = 0
    }
}
