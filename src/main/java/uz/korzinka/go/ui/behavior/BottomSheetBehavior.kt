/*
 * Extends the Material bottom sheet behavior so each laid-out sheet gets a shape-appearance
 * background tinted with the theme's colorBackground, and adds a boolean switch between expanded
 * and hidden states. The drawable is built once in the constructor from the bottomSheetStyle
 * attribute, with the modal bottom-sheet style as fallback, and is set on the child during
 * onLayoutChild.
 */
package uz.korzinka.go.ui.behavior

import com.google.android.material.R.attr
import com.google.android.material.R.style
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.MaterialShapeDrawable
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.model2.resolveThemeColor

open class BottomSheetBehavior<V: View>(context: Context, attrs: AttributeSet?) : com.google.android.material.bottomsheet.BottomSheetBehavior<V>(context, attrs) {

    /**
     * Holds the last value passed to setExpanding, so repeated calls with the same value return
     * early while the sheet is still in the requested state.
     */
    private var isExpanded: Boolean = false
    private val mBackgroundDrawable: MaterialShapeDrawable

    /**
     * True only while the state is STATE_EXPANDED; collapsed, dragging or hidden states read as
     * false.
     */
    val isExpanding: Boolean get() = state == STATE_EXPANDED

    init {
        mBackgroundDrawable = createBackgroundDrawable(context, attrs)
        isExpanded = state == STATE_EXPANDED
    }

    private fun createBackgroundDrawable(context: Context, attrs: AttributeSet?): MaterialShapeDrawable {
        val shapeModel = ShapeAppearanceModel.builder(context, attrs, attr.bottomSheetStyle, sDefaultStyleRes).build()
        val drawable = MaterialShapeDrawable(shapeModel)
        drawable.setTint(context.resolveThemeColor(android.R.attr.colorBackground))
        return drawable
    }

    fun setExpanding(value: Boolean) {
        // Skips setState only when the value matches the last request and the sheet still sits in
        // the matching state; if the user dragged it away, the same value is applied again.
        if (value == isExpanded && state == (if (value) STATE_EXPANDED else STATE_HIDDEN)) return
        setState(if (value) STATE_EXPANDED else STATE_HIDDEN)
        isExpanded = value
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        if (child.background != mBackgroundDrawable) {
            ViewCompat.setBackground(child, mBackgroundDrawable)
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    private companion object {
        private val sDefaultStyleRes = style.Widget_Design_BottomSheet_Modal
    }

}
