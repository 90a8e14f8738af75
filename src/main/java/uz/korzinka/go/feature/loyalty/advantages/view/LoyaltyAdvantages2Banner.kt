/*
 * A card banner with a title, a subtitle, and a tag made of a title, subtitle and undertext, all
 * built from one inflated layout. The init block looks up each child once and then reads the
 * optional XML attributes. It feeds those attribute values through the same public setters callers
 * use later, so both paths write to the same child views. Every setter only replaces the text or
 * background of its child, so a later call overrides whatever an attribute set.
 */
package uz.korzinka.go.feature.loyalty.advantages.view

import uz.korzinka.go.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator

class LoyaltyAdvantages2Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cardView: MaterialCardView
    private val titleView: TextView
    private val subtitleView: TextView
    private val tagTitleView: TextView
    private val tagSubtitleView: TextView
    private val tagUndertextView: TextView
    private val progressIndicator: LinearProgressIndicator

    init {
        // Inflating with attachToRoot true returns this banner itself. The lookups below therefore
        // search the banner's new children.
        val view = LayoutInflater.from(context).inflate(R.layout.loyalty_advantages_banner2, this, true)
        cardView = view.findViewById(R.id.loyaltyAdvantages_banner_card)
        titleView = view.findViewById(R.id.loyaltyAdvantages_banner_title)
        subtitleView = view.findViewById(R.id.loyaltyAdvantages_banner_subtitle)
        tagTitleView = view.findViewById(R.id.loyaltyAdvantages_banner_tag_title)
        tagSubtitleView = view.findViewById(R.id.loyaltyAdvantages_banner_tag_subtitle)
        tagUndertextView = view.findViewById(R.id.loyaltyAdvantages_banner_tag_undertext)
        progressIndicator = view.findViewById(R.id.loyaltyAdvantages_banner_indicator)

        // This must run after all the lookups, because the setters it calls write to those child
        // views.
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {
        // Without attrs, as when the view is built from code, every child keeps its layout
        // defaults.
        if (attrs == null) return

        val array = context.obtainStyledAttributes(attrs, R.styleable.LoyaltyAdvantages2Banner, defStyle, 0)

        // The finally block recycles the TypedArray even if a lookup or a setter throws.
        try {
            var titleId = array.getResourceId(R.styleable.LoyaltyAdvantages2Banner_title, 0)
            var subtitleId = array.getResourceId(R.styleable.LoyaltyAdvantages2Banner_subtitle, 0)
            var tagTitleId = array.getResourceId(R.styleable.LoyaltyAdvantages2Banner_tagTitle, 0)
            var tagSubtitleId = array.getResourceId(R.styleable.LoyaltyAdvantages2Banner_tagSubtitle, 0)
            var undertextId = array.getResourceId(R.styleable.LoyaltyAdvantages2Banner_tagUndertext, 0)

            // An id of 0 means the attribute is absent or is not a resource reference. In that
            // case the layout's text stays.
            if (titleId != 0) setTitle(titleId)
            if (subtitleId != 0) setSubtitle(subtitleId)
            if (tagTitleId != 0) setTagTitle(tagTitleId)
            if (tagSubtitleId != 0) setTagSubtitle(tagSubtitleId)
            if (undertextId != 0) setTagUndertext(undertextId)

            // hasValue is checked because 0 is a valid color, fully transparent, so it cannot mark
            // a missing attribute.
            if (array.hasValue(R.styleable.LoyaltyAdvantages2Banner_bannerBackgroundColor)) {
                val color = array.getColor(R.styleable.LoyaltyAdvantages2Banner_bannerBackgroundColor, 0)

                setBannerBackgroundColor(color)
            }
            // This is read after the color, so when both attributes are given, the drawable is
            // applied last.
            if (array.hasValue(R.styleable.LoyaltyAdvantages2Banner_bannerBackground)) {
                // getDrawable returns a nullable value. A null result leaves the card background
                // as it is.
                val drawable = array.getDrawable(R.styleable.LoyaltyAdvantages2Banner_bannerBackground)
                if (drawable != null) {
                    setBannerBackgroundDrawable(drawable)
                }
            }
        } finally {
            array.recycle()
        }
    }

    /**
     * This changes the inner card's background color, not the banner's own background.
     */
    fun setBannerBackgroundColor(color: Int) {
        cardView.setCardBackgroundColor(color)
    }

    /**
     * This replaces the inner card's background drawable; the banner's own background is
     * untouched.
     */
    fun setBannerBackgroundDrawable(drawable: Drawable) {
        cardView.background = drawable
    }

    /**
     * Each text field has a resource-id overload and a CharSequence overload, and both write the
     * same child. The last call wins.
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

    fun setTagUndertext(@StringRes resId: Int) {
        tagUndertextView.setText(resId)
    }

    fun setTagUndertext(value: CharSequence) {
        tagUndertextView.text = value
    }

    fun setTitle(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    fun setTitle(value: CharSequence) {
        titleView.text = value
    }
}
