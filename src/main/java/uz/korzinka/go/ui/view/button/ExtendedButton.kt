/*
 * Builds a FrameLayout button holding a horizontal row of an icon followed by a label, created
 * once from XML attributes in the constructor. The row is wrap-content wide and placed by the
 * iconGravity attribute, so that attribute moves the whole icon-and-label group. The background is
 * an outlined drawable multiplied by the button tint inside a ripple, onMeasure fixes the height
 * to buttonHeight, and disabling halves the alpha.
 */
package uz.korzinka.go.ui.view.button

import uikit.ButtonAttrs
import uikit.Dimens
import uikit.Drawables
import colors.OtpColors
import uikit.Styles
import com.google.android.material.R.attr
import view.ext.setTextAppearanceRes
import typedtext.getStringOrResId
import app.model2.resolveThemeColor
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

class ExtendedButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet,defStyleAttr) {

    private var layout: LinearLayout? = null
    private var imageView: ImageView? = null
    private var textView: TextView? = null

    init {
        initAttributes(context, attributeSet)
        isClickable = true
    }

    override fun setEnabled(enabled: Boolean) {
        // Alpha is 1.0 when enabled and 0.5 when disabled; the framework's enabled flag is then
        // updated through super.
        alpha = if (enabled) 1.0f else 0.5f
        super.setEnabled(enabled)
    }

    private fun createBackgroundDrawable(): RippleDrawable {
        val drawableId = Drawables.outlinedBackground
        val colorId = ContextCompat.getColor(context, OtpColors.buttonTint)
        // The theme's rippleColor with its alpha replaced by 40 out of 255, about 16 percent
        // opacity, is the ripple color for every state.
        val tintList = ColorStateList.valueOf(
            ColorUtils.setAlphaComponent(context.resolveThemeColor(attr.rippleColor), 40)
        )
        val drawable = ContextCompat.getDrawable(context, drawableId)?.apply {
            // MULTIPLY blends the drawable's pixels with buttonTint, so the outlined shape takes
            // on the tint color; a missing drawable leaves the ripple without content.
            colorFilter = PorterDuffColorFilter(colorId, PorterDuff.Mode.MULTIPLY)
        }
        // With a null mask the ripple is bounded by the content drawable.
        return RippleDrawable(tintList, drawable, null)
    }

    private fun createLayout(gravity: Int): LinearLayout {
        return LinearLayout(context).apply {
            // Children of the row are centered vertically, independent of the gravity passed for
            // the row's own placement.
            this.gravity = Gravity.CENTER_VERTICAL
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
            params.gravity = gravity
            layoutParams = params
        }
    }

    private fun createImageView(): ImageView {
        val iconSize = resources.getDimensionPixelSize(Dimens.iconSize)
        return AppCompatImageView(context).apply {
            layoutParams = LayoutParams(iconSize, iconSize)
        }
    }

    private fun createTextView(): TextView {
        val padding = resources.getDimensionPixelSize(Dimens.labelPadding)
        return AppCompatTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, OtpColors.extendedTextColor))
            isSaveEnabled = false
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setTextAppearanceRes(Styles.buttonTextAppearance)
            // Only the start padding is set to labelPadding, which separates the label from the
            // icon before it; end, top and bottom keep their current values.
            setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resources.getDimensionPixelSize(Dimens.buttonHeight)
        val count = childCount
        for (i in 0 until count) {
            val view = getChildAt(i)
            // Each child gets an EXACTLY spec of buttonHeight, so the MATCH_PARENT row fills the
            // full button height.
            measureChild(view, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }

        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, ButtonAttrs.extendedStyleable)

        val padding = typedArray.resources.getDimensionPixelSize(Dimens.extendedPadding)

        // iconGravity defaults to CENTER_VERTICAL, which has no horizontal bits, so the frame
        // places the row at its left edge, centered vertically.
        layout = createLayout(typedArray.getInt(ButtonAttrs.iconGravityAttr, Gravity.CENTER_VERTICAL)).also {
            addView(it)
        }
        imageView = createImageView().also {
            layout?.addView(it)
        }
        textView = createTextView().also {
            layout?.addView(it)
        }

        if (typedArray.hasValue(ButtonAttrs.labelAttr)) {
            textView?.text = typedArray.getStringOrResId(ButtonAttrs.labelAttr, context)
        }

        if (typedArray.hasValue(ButtonAttrs.iconAttr)) {
            val drawableId = typedArray.getResourceId(ButtonAttrs.iconAttr, -1)
            imageView?.setImageResource(drawableId)
        }

        if (typedArray.hasValue(ButtonAttrs.iconTintAttr)) {
            val id = typedArray.getResourceId(ButtonAttrs.iconTintAttr, -1)
            imageView?.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, id))
        }

        background = createBackgroundDrawable()
        // Start and end padding of extendedPadding inset the row from the button's edges; top and
        // bottom padding are kept.
        setPaddingRelative(padding, paddingTop, padding, paddingBottom)

        typedArray.recycle()
    }

    fun setText(text: String) {
        textView?.text = text
    }

    fun setText(@StringRes textId: Int) {
        textView?.setText(textId)
    }

    private companion object
}
