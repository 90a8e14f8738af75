/*
 * Draws an image with all corners rounded to the ShapeRes.shapeCornerRadius dimension. It forces
 * itself to be square by measuring both sides with the same exact size. That size is chosen from
 * the incoming specs before the parent ShapeableImageView measures.
 */
package uz.korzinka.go.feature.feedback.create.feature.input.view.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import feedbackinput.ShapeRes

class SquareShapeableImageView(context: Context, attrs: AttributeSet) :
    ShapeableImageView(context, attrs) {

    init {
        // getDimension returns the resource converted to pixels as a float, which is the unit
        // setAllCornerSizes takes.
        val radius = resources.getDimension(ShapeRes.shapeCornerRadius)
        shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(radius).build()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val sizeW = MeasureSpec.getSize(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        val sizeH = MeasureSpec.getSize(heightMeasureSpec)

        // An exact, non-zero width wins first. Otherwise the height is used when it is exact and
        // non-zero, or when it is no larger than the width. For example, width AT_MOST 300 and
        // height AT_MOST 200 give 200.
        val newSize = when {
            modeW == MeasureSpec.EXACTLY && sizeW > 0 -> sizeW
            (modeH == MeasureSpec.EXACTLY && sizeH > 0) || (sizeW >= sizeH) -> sizeH
            else -> sizeW
        }

        val widthCheckedSpec = MeasureSpec.makeMeasureSpec(newSize, MeasureSpec.EXACTLY)
        // Passing the width-derived spec for both dimensions makes the height equal the width, so
        // the view is always square.
        super.onMeasure(widthCheckedSpec, widthCheckedSpec)
    }
}
