/*
 * A card banner with a title, a subtitle and a tag made of a title and a subtitle. Its title and
 * subtitle text sizes can be set from XML. The init block looks up each child once and then reads
 * the optional attributes, passing them to the same setters that callers use later. Text sizes are
 * settable only from attributes here. They are read as pixel dimensions and applied in pixel
 * units, so they are not scaled twice.
 */
package uz.korzinka.go.feature.loyalty.advantages.view

import uz.korzinka.go.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView

class LoyaltyAdvantagesBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cardView: MaterialCardView
    private val titleView: TextView
    private val subtitleView: TextView
    private val tagTitleView: TextView
    private val tagSubtitleView: TextView

    init {
        // Inflating with attachToRoot true returns this banner itself, so the lookups search its
        // new children.
        val view = LayoutInflater.from(context).inflate(R.layout.loyalty_advantages_banner, this, true)
        cardView = view.findViewById(R.id.loyaltyAdvantages_banner_card)
        titleView = view.findViewById(R.id.loyaltyAdvantages_banner_title)
        subtitleView = view.findViewById(R.id.loyaltyAdvantages_banner_subtitle)
        tagTitleView = view.findViewById(R.id.loyaltyAdvantages_banner_tag_title)
        tagSubtitleView = view.findViewById(R.id.loyaltyAdvantages_banner_tag_subtitle)

        // This must run after the lookups, since every setter it calls writes to a child view.
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {
        // Without attrs, as when the view is built from code, every child keeps its layout
        // defaults.
        if (attrs == null) return

        val array = context.obtainStyledAttributes(attrs, R.styleable.LoyaltyAdvantagesBanner, defStyle, 0)

        // The finally block recycles the TypedArray even if reading an attribute or a setter
        // throws.
        try {
            val titleId = array.getResourceId(R.styleable.LoyaltyAdvantagesBanner_title, 0)
            val subtitleId = array.getResourceId(R.styleable.LoyaltyAdvantagesBanner_subtitle, 0)
            val tagTitleId = array.getResourceId(R.styleable.LoyaltyAdvantagesBanner_tagTitle, 0)
            val tagSubtitleId = array.getResourceId(R.styleable.LoyaltyAdvantagesBanner_tagSubtitle, 0)
            // The current size in pixels is the fallback for a missing attribute. getDimension
            // converts the given unit to pixels. For example, 16sp at a scaled density of 2.0
            // gives 32f.
            val titleTextSize = array.getDimension(R.styleable.LoyaltyAdvantagesBanner_titleTextSize, titleView.textSize)
            val subtitleTextSize =
                array.getDimension(R.styleable.LoyaltyAdvantagesBanner_subtitleTextSize, subtitleView.textSize)

            // An id of 0 means the attribute is absent, so that child keeps its layout text.
            if (titleId != 0) setTitle(titleId)
            if (subtitleId != 0) setSubtitle(subtitleId)
            if (tagTitleId != 0) setTagTitle(tagTitleId)
            if (tagSubtitleId != 0) setTagSubtitle(tagSubtitleId)
            // The size is applied only when the attribute exists. Otherwise the fallback read
            // above goes unused and the layout size stays untouched.
            if (array.hasValue(R.styleable.LoyaltyAdvantagesBanner_titleTextSize)) setTitleTextSizePx(titleTextSize)
            if (array.hasValue(R.styleable.LoyaltyAdvantagesBanner_subtitleTextSize)) {
                setSubtitleTextSizePx(subtitleTextSize)
            }

            // hasValue guards the color because 0, fully transparent, is a real color and cannot
            // mean "absent".
            if (array.hasValue(R.styleable.LoyaltyAdvantagesBanner_bannerBackgroundColor)) {
                val color = array.getColor(R.styleable.LoyaltyAdvantagesBanner_bannerBackgroundColor, 0)

                setBannerBackgroundColor(color)
            }
            // This is read after the color, so if both attributes are present the drawable is set
            // last.
            if (array.hasValue(R.styleable.LoyaltyAdvantagesBanner_bannerBackground)) {
                val drawable = array.getDrawable(R.styleable.LoyaltyAdvantagesBanner_bannerBackground)
                if (drawable != null) {
                    setBannerBackgroundDrawable(drawable)
                }
            }
        } finally {
            array.recycle()
        }
    }

    /**
     * The size is already in pixels, so COMPLEX_UNIT_PX stops a second scaling. For example, 32f
     * stays 32 pixels, where sp units would make it 64 at a scaled density of 2.0.
     */
    private fun setTitleTextSizePx(size: Float) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private fun setSubtitleTextSizePx(size: Float) {
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * This colors the inner card, not the banner's own background.
     */
    fun setBannerBackgroundColor(color: Int) {
        cardView.setCardBackgroundColor(color)
    }

    /**
     * This replaces the inner card's background drawable; the banner itself is unchanged.
     */
    fun setBannerBackgroundDrawable(drawable: Drawable) {
        cardView.background = drawable
    }

    /**
     * Each text field has a resource-id overload and a CharSequence overload that write the same
     * child, so the last call wins.
     */
    fun setSubtitle(@StringRes resId: Int) {
        subtitleView.setText(resId)
    }

    fun setSubtitle(value: CharSequence) {
        subtitleView.text = value
    }

    fun setTagSubtitle(@StringRes resId: Int) {
        tagSubtitleView.setText(resId)
    }

    fun setTagSubtitle(value: CharSequence) {
        tagSubtitleView.text = value
    }

    fun setTagTitle(@StringRes resId: Int) {
        tagTitleView.setText(resId)
    }

    fun setTagTitle(value: CharSequence) {
        tagTitleView.text = value
    }

    fun setTitle(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    fun setTitle(value: CharSequence) {
        titleView.text = value
    }
}
