/*
 * Shows order cards built from SmallProductViewRenderer under view type 1. If a widthRatio is
 * given, each new card's width is set to that share of the parent's measured width. Binding fills
 * in the price, discount, weight and per-unit views as the compact product card does. Inflated
 * text colors are captured per holder so null colors can put them back. The throttled click is
 * attached to the order button, not the whole card, and passes only the product URL.
 */
package app.ui.home

import app.databinding.OrderItemBinding
import app.renderer.SmallProductViewRenderer
import strings.OtpStrings
import delegate.DelegateAdapter
import throttle.ClickThrottle
import app.adapter2.BindableViewHolder
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class OrderAdapter(
    private val layoutInflater: LayoutInflater,
    private val onOrderClick: (productUrl: String) -> Unit,
    private val widthRatio: Float? = null
) : DelegateAdapter<SmallProductViewRenderer, OrderAdapter.OrderViewHolder>() {

    override fun getViewType() = 1

    override fun map(item: SmallProductViewRenderer) = item.id

    override fun createViewHolder(parent: ViewGroup?): OrderViewHolder {
        val binding = OrderItemBinding.inflate(layoutInflater, parent, false)
        if (widthRatio != null)
            // Example: a parent measured at 1080 px with ratio 0.45 gives 486 px. toInt drops any
            // fraction, and a parent not yet measured gives width 0.
            parent?.let { binding.root.layoutParams.width = (it.measuredWidth * widthRatio).toInt() }
        return OrderViewHolder(binding)
    }

    inner class OrderViewHolder(
        private val binding: OrderItemBinding
    ) : BindableViewHolder<SmallProductViewRenderer>(binding.root) {

        /**
         * These are captured before the first bind, so they hold the colors from the layout rather
         * than from any item.
         */
        private val defaultActualPriceColors: ColorStateList = binding.actualPriceText.textColors
        private val defaultOldPriceColors: ColorStateList = binding.oldPriceText.textColors
        private val defaultPerUnitColors: ColorStateList = binding.perUnit.textColors

        override fun bind(data: SmallProductViewRenderer): Unit = with(binding) {
            priceTag.backgroundTintList = ColorStateList.valueOf(data.priceBackgroundColor)
            // A null priceIsStroked hides the stroked tag, just as false does.
            priceTagStroked.visibility = if (data.priceIsStroked == true) View.VISIBLE else View.GONE
            Glide.with(root).load(data.imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(productImage)
            titleText.text = data.title
            oldPriceText.text = data.oldPrice
            actualPriceText.text = data.actualPrice
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. A
            // null color restores the color the view was inflated with.
            data.priceTextColor?.run { actualPriceText.setTextColor(Color.parseColor(this)) }
                ?: actualPriceText.setTextColor(defaultActualPriceColors)
            discount.visibility = if (data.discountValue != null) View.VISIBLE else View.GONE
            discount.text = data.discountValue
            weightText.text = data.weight
            oldPriceText.apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                setTypeface(typeface, Typeface.BOLD)
            }
            // The old price uses the same priceTextColor as the actual price, and falls back to
            // its own default.
            data.priceTextColor?.run { oldPriceText.setTextColor(Color.parseColor(this)) }
                ?: oldPriceText.setTextColor(defaultOldPriceColors)
            // When unit is null, the text left from an earlier item stays in the view, but the
            // view is hidden next.
            data.unit?.run {
                perUnit.text = root.context.getString(OtpStrings.unit_text, this)
            }
            perUnit.visibility = if (data.unit != null) View.VISIBLE else View.GONE
            data.weightTextColor?.run { perUnit.setTextColor(Color.parseColor(this)) }
                ?: perUnit.setTextColor(defaultPerUnitColors)
            // Only orderButton is clickable here; the card's root gets no listener. The 500 ms
            // window is shared through ClickThrottle with the other adapters.
            orderButton.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
                // ignore clicks that follow the previous one within 500 ms
                if (sinceLastClick < 0L || sinceLastClick >= 501L) {
                    ClickThrottle.updateLastClickTime(elapsedRealtime)
                    onOrderClick(data.productUrl)
                }
            }
            // When promotionTags is null, setTags is not called and tagsView keeps whatever it
            // showed last.
            data.promotionTags?.run { tagsView.setTags(this) }
        }
    }
}
