/*
 * A bottom-sheet callback that copies each slide offset into a RouterOverlayBehavior's
 * slideOffset. It can unregister itself from behavior on the first slide, and it ignores state
 * changes.
 */
package uz.korzinka.go.ui.view.router.behavior

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import uz.korzinka.go.ui.behavior.BottomSheetBehavior

internal class SheetCallback(
    private val removeOnSlide: Boolean = false,
    private val behavior: BottomSheetBehavior<*>,
    private val overlay: RouterOverlayBehavior,
) : BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (removeOnSlide) {
            behavior.removeBottomSheetCallback(this)
        }

        // Still records the offset of the slide that removed the callback.
        overlay.slideOffset = slideOffset
    }
}
