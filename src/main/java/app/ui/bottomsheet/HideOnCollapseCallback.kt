/*
 * A bottom-sheet callback that calls onHidden whenever the sheet reaches STATE_HIDDEN and ignores
 * slide events. When hideable is true, it first detaches itself from behavior.
 */
package app.ui.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class HideOnCollapseCallback(
    private val hideable: Boolean,
    private val behavior: uz.korzinka.go.ui.behavior.BottomSheetBehavior<*>,
    private val onHidden: () -> Unit,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState != BottomSheetBehavior.STATE_HIDDEN) return
        if (hideable) {
            behavior.removeBottomSheetCallback(this)
        }
        onHidden()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
