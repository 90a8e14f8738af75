/*
 * Shows banner product cards built from BannerProductViewRenderer under view type 3. Binding sets
 * the promotion title and tints the icon with the item's background color. It also attaches a
 * throttled click on the whole card that passes the market name and product URL. Then it fills in
 * the image, weight, title, prices, discount and per-unit text. Unlike the other product cards,
 * this one sets no text colors and no price tag, so the colors from the layout stay.
 */
package app.ui.home

import app.databinding.ProductItemBinding
import app.renderer.BannerProductViewRenderer
import strings.OtpStrings
import delegate.DelegateAdapter
import throttle.ClickThrottle
import app.adapter2.BindableViewHolder
import android.graphics.Paint
import android.graphics.Typeface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ProductAdapter(
    private val layoutInflater: LayoutInflater,
    private val onProductClick: (marketName: String, productUrl: String) -> Unit
) : DelegateAdapter<BannerProductViewRenderer, ProductAdapter.ProductViewHolder>() {

    override fun getViewType() = 3

    override fun map(item: BannerProductViewRenderer) = item.id

    override fun createViewHolder(parent: ViewGroup?): ProductViewHolder {
        val binding = ProductItemBinding.inflate(layoutInflater, parent, false)
        return ProductViewHolder(binding)
    }

    inner class ProductViewHolder(
        private val binding: ProductItemBinding
    ) : BindableViewHolder<BannerProductViewRenderer>(binding.root) {

        override fun bind(data: BannerProductViewRenderer) = with(binding) {
            promotionText.text = data.promotionTitle
            // ImageView.setColorFilter(int) tints with PorterDuff SRC_ATOP, so the icon's shape
            // stays and its color becomes the item's background color.
            iconImage.setColorFilter(data.backgroundColor)
            root.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
                // ignore clicks that follow the previous one within 500 ms
                if (sinceLastClick < 0L || sinceLastClick >= 501L) {
                    ClickThrottle.updateLastClickTime(elapsedRealtime)
                    onProductClick(data.marketName, data.productUrl)
                }
            }
            // Glide cancels any request still pending for productImage before it starts this one,
            // so a reused holder does not show the earlier item's image.
            Glide.with(root).load(data.imageUrl).transition(DrawableTransitionOptions.withCrossFade()).into(productImage)
            weightText.text = data.weight
            titleText.text = data.title
            oldPriceText.text = data.oldPrice
            actualPriceText.text = data.actualPrice
            // A null discount hides the badge; its text is still set, to null.
            discount.visibility = if (data.discountValue != null) View.VISIBLE else View.GONE
            discount.text = data.discountValue
            oldPriceText.apply {
                // The strike-through flag is OR-ed in, so it stays set through repeated binds
                // without changing other paint flags.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                setTypeface(typeface, Typeface.BOLD)
            }
            // With a null unit the old text is kept, but the next step hides perUnit.
            data.unit?.run {
                perUnit.text = root.context.getString(OtpStrings.unit_text, this)
            }
            perUnit.visibility = if (data.unit != null) View.VISIBLE else View.GONE
        }
    }
}
