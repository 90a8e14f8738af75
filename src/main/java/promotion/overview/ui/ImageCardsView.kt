/*
 * Shows intro slides in a horizontally snapping list of image cards. The init block wires a
 * SectionAdapter and a PagerSnapHelper to the SnapRecyclerView and passes an empty callback, so
 * snap positions are not reported. submitCards hands each list along with the one
 * ImageCardAdapter. Its holders size each card from the parent width and fill colours, texts and a
 * Glide-loaded image from a MultiActivityIntroSlide.
 */
package promotion.overview.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.multiactivity.MultiActivityIntroSlide
import app.promotion.binding.PromotionCardBinding
import app.res.ids.DimenIds
import com.bumptech.glide.Glide
import delegate.DelegateAdapter
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ImageCardsView(
    layoutInflater: LayoutInflater,
    view: SnapRecyclerView
) {

    private val adapter = SectionAdapter()
    private val cardAdapter = ImageCardAdapter(layoutInflater)
    private val snapHelper = PagerSnapHelper()

    init {
        view.itemAnimator = null
        view.adapter = adapter
        view.attachSnapHelper(snapHelper) {}
    }

    fun submitCards(data: List<MultiActivityIntroSlide>) {
        adapter.submitItems(data, cardAdapter)
    }

    class ImageCardAdapter(
        private val layoutInflater: LayoutInflater
    ) : DelegateAdapter<Any, ImageCardAdapter.ImageCardHolder>() {
        /**
         * Items must be MultiActivityIntroSlide; another type fails the cast with
         * ClassCastException.
         */
        override fun map(data: Any) {
            data as MultiActivityIntroSlide
            onItemBound(data)
        }

        override fun createViewHolder(parent: ViewGroup?): ImageCardHolder {
            val binding = PromotionCardBinding.inflate(layoutInflater, parent, false)
            val root = binding.root
            // Width is the parent's measured width minus slideHorizontalInset, so 1080 px less 64
            // px gives 1016 px; a null parent keeps the layout's width.
            parent?.let { root.layoutParams.width = parent.measuredWidth - root.resources.getDimensionPixelSize(DimenIds.slideHorizontalInset) }
            return ImageCardHolder(binding)
        }

        protected fun onItemBound(data: MultiActivityIntroSlide) {}

        inner class ImageCardHolder(
            private val viewHolderBinding: PromotionCardBinding
        ) : BindableViewHolder<Any>(viewHolderBinding.root) {

            override fun bind(data: Any) {
                data as MultiActivityIntroSlide
                bindCard(data)
            }

            fun bindCard(data: MultiActivityIntroSlide) {
                // backgroundColor and textColor go through Color.parseColor, which throws
                // IllegalArgumentException on a string it cannot read, so one bad colour aborts
                // this bind.
                viewHolderBinding.contentLayout.setBackgroundColor(Color.parseColor(data.backgroundColor))
                viewHolderBinding.subtitleView.text = data.index
                // Glide.with(context) ties the load to that context rather than to the view;
                // into(imageView) replaces any load still pending for this holder.
                Glide.with(viewHolderBinding.root.context)
                    .load(data.slide)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolderBinding.imageView)
                viewHolderBinding.footerView.text = data.title
                viewHolderBinding.footerView.setTextColor(Color.parseColor(data.textColor))
                viewHolderBinding.titleView.text = data.description
                viewHolderBinding.titleView.setTextColor(Color.parseColor(data.textColor))
            }

        }

    }

}
