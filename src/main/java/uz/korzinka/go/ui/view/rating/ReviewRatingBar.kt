/*
 * Shows five equally wide star images for a rating and passes the tapped star's position, 1 to 5,
 * to a callback; taps don't redraw, so stars change only on setRating.
 */
package uz.korzinka.go.ui.view.rating

import design.R
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

class ReviewRatingBar @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = theme.R.attr.ratingBarStyle
) : LinearLayout(context, attrs, defStyleAttr) {
   private var rank: Int = 0
   private var onRankChange: (Int) -> Unit = {}

   init {
      orientation = HORIZONTAL
   }

   private fun setRank(value: Int) {
      rank = value
      onRankChange(value)
   }

   fun setRating(rating: Int) {
      val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
      removeAllViews()
      // Rebuilds all five stars on each call: for rating 3, positions 1 to 3 are filled and 4 and
      // 5 are empty.
      repeat(5) { index ->
         val position = index + 1
         val view = ImageView(context)
         view.setImageResource(if (position <= rating) R.drawable.star_filled else R.drawable.star_empty)
         view.layoutParams = params
         view.setOnClickListener { setRank(position) }

         addView(view)
      }
   }

   /**
    * Replaces any earlier callback; the default does nothing.
    */
   fun setCustomOnRatingBarChangeListener(afterStarSelected: (Int) -> Unit) {
      this.onRankChange = afterStarSelected
   }
}
