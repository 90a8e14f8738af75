/*
 * A horizontal header bar that builds, in code, a weighted title text view followed by an icon
 * image view, then styles both from BottomSheetToolbar attributes. The title takes all leftover
 * width, which pushes the icon to the end of the row. Callers attach the icon's click action
 * through setOnIconClickListener.
 */
package uz.korzinka.go.ui.view.toolbar

import ui.R
import views.BlockClickListener
import view.ext.setTextAppearanceRes
import res.getStyledText
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

internal class BottomSheetToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Both views are created and assigned during init, so they are non-null after construction.
     */
    private var titleView: TextView? = null

    private var iconView: ImageView? = null

    init {
        applyAttributes(context = context, attrs = attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetToolbar)

        // The title is added first and the icon second, which fixes their order in the row.
        val titleView = getTextView()
        addView(titleView)
        this.titleView = titleView

        val iconView = getImageView()
        addView(iconView)
        this.iconView = iconView

        if (a.hasValue(R.styleable.BottomSheetToolbar_titleText)) {
            this.titleView?.text = getStyledText(a, R.styleable.BottomSheetToolbar_titleText, context)
        }

        if (a.hasValue(R.styleable.BottomSheetToolbar_titleColor)) {
            // titleColor is read as a color resource id, not as a raw color value.
            @ColorInt val tintColor = ContextCompat.getColor(
                context,
                a.getResourceId(R.styleable.BottomSheetToolbar_titleColor, 0),
            )
            this.titleView?.setTextColor(tintColor)
        }

        // Without iconSrc, a transparent ColorDrawable is set in place of a real icon.
        var iconDrawable: Drawable? = if (a.hasValue(R.styleable.BottomSheetToolbar_iconSrc)) {
            ContextCompat.getDrawable(context, a.getResourceId(R.styleable.BottomSheetToolbar_iconSrc, 0))
        } else {
            ColorDrawable(Color.TRANSPARENT)
        }

        if (a.hasValue(R.styleable.BottomSheetToolbar_iconTint)) {
            @ColorInt val tintColor = ContextCompat.getColor(
                context,
                a.getResourceId(R.styleable.BottomSheetToolbar_iconTint, 0),
            )
            // MULTIPLY combines the tint with the icon's own pixels instead of replacing them.
            iconDrawable?.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
        }

        this.iconView?.setImageDrawable(iconDrawable)

        // Recycled only after every attribute has been read.
        a.recycle()

        val horizontalPaddingDimen: Int = resources.getDimensionPixelSize(R.dimen.horizontalPadding)

        // The same horizontal padding goes on both sides, and verticalPadding goes on top and
        // bottom.
        setPaddingRelative(
            horizontalPaddingDimen,
            resources.getDimensionPixelSize(R.dimen.verticalPadding),
            horizontalPaddingDimen,
            resources.getDimensionPixelSize(R.dimen.verticalPadding),
        )
    }

    private fun getImageView(): ImageView {
        return ImageView(context).apply {
            // The icon takes its drawable state, such as pressed, from the toolbar, and it saves
            // no instance state.
            this.isDuplicateParentStateEnabled = true
            isSaveEnabled = false
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    private fun getTextView(): TextView {
        val horizontalPaddingDimen: Int = resources.getDimensionPixelSize(R.dimen.horizontalPadding)

        return AppCompatTextView(context).apply {
            this.isDuplicateParentStateEnabled = true
            isSaveEnabled = false
            // Zero width with weight 1 makes the title fill whatever space the icon leaves.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 1.0F
            }

            setTextAppearanceRes(R.style.titleTextAppearance)

            // The extra end padding keeps the title text away from the icon.
            setPaddingRelative(paddingStart, paddingTop, horizontalPaddingDimen, paddingBottom)
        }
    }

    fun setOnIconClickListener(block: () -> Unit) {
        // Wraps the lambda in BlockClickListener and replaces any earlier icon listener.
        iconView?.setOnClickListener(BlockClickListener(block))
    }
}
