/*
 * A RecyclerView that snaps items with a SnapHelper and reports the snapped adapter position once
 * scrolling rests. attachSnapHelper wires the helper and a listener that, on each idle state,
 * finds the snapped view and forwards its position only if it changed.
 */
package uz.korzinka.go.ui.view.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapRecyclerView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
   fun attachSnapHelper(
      snapHelper: SnapHelper,
      onChangePosition: (Int) -> Unit
   ) {
      snapHelper.attachToRecyclerView(this)
      addOnScrollListener(ScrollSnapListener(snapHelper, onChangePosition))
   }

   /**
    * Returning false without calling super starts no fling, so a released drag is left to the snap
    * helper's idle-state snapping.
    */
   override fun fling(velocityX: Int, velocityY: Int): Boolean = false

   private class ScrollSnapListener(
      private val snapHelper: SnapHelper,
      private val onChangePosition: (Int) -> Unit
   ) : OnScrollListener() {
      /**
       * Starts as NO_POSITION, so a first lookup that also finds no snap view reports nothing.
       */
      private var lastPosition = NO_POSITION

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
         if (newState == SCROLL_STATE_IDLE) {
            dispatchPosition(recyclerView)
         }
      }

      private fun findSnapPosition(view: RecyclerView): Int {
         val layoutManager = view.layoutManager ?: return NO_POSITION
         val snapView = snapHelper.findSnapView(layoutManager) ?: return NO_POSITION
         return layoutManager.getPosition(snapView)
      }

      // Reports the snapped position only when it differs from the last reported one
      private fun dispatchPosition(view: RecyclerView) {
         val position = findSnapPosition(view)
         if (lastPosition != position) {
            onChangePosition(position)
            lastPosition = position
         }
      }

   }
}
