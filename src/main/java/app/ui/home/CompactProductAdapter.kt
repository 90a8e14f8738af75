/*
 * Shows compact product cards built from BigProductViewRenderer under view type 2. Each holder is
 * inflated from CompactProductItemBinding and is reused across items. Binding fills in the image,
 * title, prices, discount, weight and per-unit text. It also attaches a throttled click that
 * passes the item's market name and product URL to the callback. Each holder records its text
 * views' inflated colors when it is built, so an item with no color string puts the default back
 * rather than keeping the previous item's color.
 */
package app.ui.home

import app.databinding.CompactProductItemBinding
import app.renderer.BigProductViewRenderer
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

class CompactProductAdapter(
    private val layoutInflater: LayoutInflater,
    private val onProductClick: (marketName: String, productUrl: String) -> Unit
) : DelegateAdapter<BigProductViewRenderer, CompactProductAdapter.CompactProductViewHolder>() {

    /**
     * GridSpacingDecoration gives type 2 a medium right offset, plus a medium left offset in span
     * 0 and a small one in other spans.
     */
    override fun getViewType() = 2

    override fun map(item: BigProductViewRenderer) = item.id

    override fun createViewHolder(parent: ViewGroup?): CompactProductViewHolder {
        val binding = CompactProductItemBinding.inflate(layoutInflater, parent, false)
        return CompactProductViewHolder(binding)
    }

    inner class CompactProductViewHolder(
        private val binding: CompactProductItemBinding
    ) : BindableViewHolder<BigProductViewRenderer>(binding.root) {

        /**
         * These are read once, when the holder is built and before any bind has changed the
         * colors. They are the only way to undo a color that an earlier item set on this reused
         * view.
         */
        private val defaultActualPriceColors: ColorStateList = binding.actualPriceText.textColors
        private val defaultOldPriceColors: ColorStateList = binding.oldPriceText.textColors
        private val defaultPerUnitColors: ColorStateList = binding.perUnit.textColors

        override fun bind(data: BigProductViewRenderer): Unit = with(binding) {
            // The listener is replaced on every bind, so it always captures the data of the item
            // shown now.
            root.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
                // ignore clicks that follow the previous one within 500 ms
                if (sinceLastClick < 0L || sinceLastClick >= 501L) {
                    ClickThrottle.updateLastClickTime(elapsedRealtime)
                    onProductClick(data.marketName, data.productUrl)
                }
            }
            priceTag.backgroundTintList = ColorStateList.valueOf(data.priceBackgroundColor)
            // priceIsStroked is nullable, and null is treated the same as false.
            priceTagStroked.visibility = if (data.priceIsStroked == true) View.VISIBLE else View.GONE
            // Glide ties the request to root's lifecycle, and loading into productImage cancels
            // any earlier request still pending for that view.
            Glide.with(root).load(data.imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(productImage)
            titleText.text = data.title
            oldPriceText.text = data.oldPrice
            actualPriceText.text = data.actualPrice
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. A
            // null color restores the color the view was inflated with.
            data.priceTextColor?.run { actualPriceText.setTextColor(Color.parseColor(this)) }
                ?: actualPriceText.setTextColor(defaultActualPriceColors)
            // A null discount hides the view, and its text is set to null as well.
            discount.visibility = if (data.discountValue != null) View.VISIBLE else View.GONE
            discount.text = data.discountValue
            weightText.text = data.weight
            oldPriceText.apply {
                // OR-ing the strike-through flag changes nothing once the flag is set, so repeated
                // binds do not pile up changes.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Passing the current typeface keeps its font family and only asks for the bold
                // style.
                setTypeface(typeface, Typeface.BOLD)
            }
            // The old price takes its color from priceTextColor, the same field as the actual
            // price.
            data.priceTextColor?.run { oldPriceText.setTextColor(Color.parseColor(this)) }
                ?: oldPriceText.setTextColor(defaultOldPriceColors)
            // When unit is null the old per-unit text stays in the view, but the next step hides
            // it.
            data.unit?.run {
                perUnit.text = root.context.getString(OtpStrings.unit_text, this)
            }
            perUnit.visibility = if (data.unit != null) View.VISIBLE else View.GONE
            // The per-unit color comes from weightTextColor, not from priceTextColor.
            data.weightTextColor?.run { perUnit.setTextColor(Color.parseColor(this)) }
                ?: perUnit.setTextColor(defaultPerUnitColors)
        }
    }
}
