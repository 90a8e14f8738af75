/*
 * Inflates a promotion card layout and exposes setters and getters for its title, description,
 * promo text, colours and image. Colour setters take strings, apply them to the views and store
 * the strings, so each colour getter returns the last string passed in rather than reading it back
 * from a view. Active state and enabled state are kept together: an inactive card shows its
 * container overlay. Images load through Glide, and the image view is shown or hidden depending on
 * whether the load succeeds.
 */
package uz.korzinka.go.ui.view.promotion.banner

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import uikit.R

@SuppressLint("CustomViewStyleable")
class PromotionBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val container: FrameLayout
    private val titleView: TextView
    private val descriptionView: TextView
    private val promoInfoView: TextView
    private val cardView: CardView
    private val footer: FrameLayout
    private val imageView: ImageView
    private val activeLabel: TextView
    private val inactiveLabel: TextView

    /**
     * Each holds the last string passed to the matching setter; until then the getter returns this
     * initial value, not a colour taken from the view.
     */
    private var titleTextColor: String = ""
    private var descriptionTextColor: String = ""
    private var cardBackgroundColor: String = ""

    init {
        val attr: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PromotionBannerView, defStyleAttr, 0)
        val view = inflate(context, R.layout.view_promotion_banner, this)
        container = view.findViewById(R.id.container)
        titleView = view.findViewById(R.id.title)
        descriptionView = view.findViewById(R.id.description)
        promoInfoView = view.findViewById(R.id.promo_info)
        cardView = view.findViewById(R.id.card)
        footer = view.findViewById(R.id.footer)
        // The footer is shown unless the showFooter attribute is set to false.
        footer.isVisible = attr.getBoolean(R.styleable.PromotionBannerView_showFooter, true)
        imageView = view.findViewById(R.id.image)
        activeLabel = view.findViewById(R.id.active_label)
        inactiveLabel = view.findViewById(R.id.inactive_label)
        // isEnabled at this point comes from the View constructor, so the container overlay starts
        // hidden unless the view was created disabled.
        setActive(isEnabled)
        // Recycled only after every attribute has been read; reading it afterwards is not allowed.
        attr.recycle()
    }

    private fun parseColor(color: String): ColorStateList {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // "#12" or "", so every colour setter throws before it stores its string.
        return ColorStateList.valueOf(Color.parseColor(color))
    }

    fun loadImage(image: String): ViewTarget<ImageView, Drawable> {
        return Glide.with(context)
            .load(image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on and put the drawable into the target; this
                // listener only toggles visibility.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    imageView.isVisible = true
                    return false
                }

                // Hides the image on failure, so a failed load does not leave an empty image area
                // behind.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    imageView.isVisible = false
                    return false
                }
            })
            .into(imageView)
    }

    fun setLabelVisible(isVisible: Boolean) {
        // Exactly one label is visible at a time: true shows the inactive label and false shows
        // the active one.
        activeLabel.isVisible = !isVisible
        inactiveLabel.isVisible = isVisible
    }

    fun getCardBackgroundColor(): String {
        return cardBackgroundColor
    }

    fun getDescription(): CharSequence? {
        return descriptionView.text
    }

    fun getDescriptionTextColor(): String {
        return descriptionTextColor
    }

    fun getPromoInfo(): CharSequence? {
        return promoInfoView.text
    }

    fun getTitle(): CharSequence? {
        return titleView.text
    }

    fun getTitleTextColor(): String {
        return titleTextColor
    }

    fun setActive(isActive: Boolean) {
        // The overlay container is visible only while the card is inactive, and isEnabled follows
        // the same flag.
        container.isVisible = !isActive
        isEnabled = isActive
    }

    fun setCardBackgroundColor(color: String) {
        cardView.setCardBackgroundColor(parseColor(color))
        // Assigned after the colour is applied, so an unparseable string leaves the stored value
        // unchanged.
        cardBackgroundColor = color
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.text = description
    }

    fun setDescriptionTextColor(color: String) {
        descriptionView.setTextColor(parseColor(color))
        descriptionTextColor = color
    }

    fun setPromoInfo(promoInfo: CharSequence?) {
        promoInfoView.text = promoInfo
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleTextColor(color: String) {
        titleView.setTextColor(parseColor(color))
        titleTextColor = color
    }

    private companion object
}
