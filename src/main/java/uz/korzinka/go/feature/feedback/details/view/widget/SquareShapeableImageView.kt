/*
 * Displays an image whose corners are all rounded to the DimenRes.marginSmall dimension, and keeps
 * it square. Before the parent ShapeableImageView measures, onMeasure collapses the incoming width
 * and height specs into a single exact size.
 */
package uz.korzinka.go.feature.feedback.details.view.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import app.resource.DimenRes

class SquareShapeableImageView(context: Context, attrs: AttributeSet) :
    ShapeableImageView(context, attrs) {

    init {
        // The radius is a float in pixels, read once at construction; later configuration changes
        // do not update it.
        val radius = resources.getDimension(DimenRes.marginSmall)
        shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(radius).build()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val sizeW = MeasureSpec.getSize(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        val sizeH = MeasureSpec.getSize(heightMeasureSpec)

        // For example, width AT_MOST 150 and height AT_MOST 400 give 150. Width and height both
        // UNSPECIFIED 0 fall to sizeW >= sizeH and give 0.
        val newSize = when {
            modeW == MeasureSpec.EXACTLY && sizeW > 0 -> sizeW
            (modeH == MeasureSpec.EXACTLY && sizeH > 0) || (sizeW >= sizeH) -> sizeH
            else -> sizeW
        }

        val widthCheckedSpec = MeasureSpec.makeMeasureSpec(newSize, MeasureSpec.EXACTLY)
        // Reusing one spec for both dimensions is what keeps the view square.
        super.onMeasure(widthCheckedSpec, widthCheckedSpec)
    }
}
