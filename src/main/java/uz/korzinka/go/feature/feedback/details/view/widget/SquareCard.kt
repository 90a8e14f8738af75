/*
 * Shows a flat card view that is always laid out square. Its onMeasure picks one side length from
 * the incoming specs and hands the same exact spec to CardView for both width and height.
 */
package uz.korzinka.go.feature.feedback.details.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.resource.DimenRes

class SquareCard(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    init {
        // Zero elevation leaves the card without a shadow; only the corner radius below shapes it.
        cardElevation = 0f
        // The corner radius reuses the marginSmall dimension in pixels.
        radius = resources.getDimension(DimenRes.marginSmall)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val sizeW = MeasureSpec.getSize(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        val sizeH = MeasureSpec.getSize(heightMeasureSpec)

        // The same rule as the square image views: an exact non-zero width first, then the height.
        // For example, width UNSPECIFIED 0 with height EXACTLY 120 gives 120 for both sides.
        val newSize = when {
            modeW == MeasureSpec.EXACTLY && sizeW > 0 -> sizeW
            (modeH == MeasureSpec.EXACTLY && sizeH > 0) || (sizeW >= sizeH) -> sizeH
            else -> sizeW
        }

        val widthCheckedSpec = MeasureSpec.makeMeasureSpec(newSize, MeasureSpec.EXACTLY)
        super.onMeasure(widthCheckedSpec, widthCheckedSpec)
    }
}
