/*
 * Shows cards as a horizontally snapping list of coloured tiles with a title and a card number,
 * without a counter or click handling. The init block wires a SectionAdapter and a PagerSnapHelper
 * to the SnapRecyclerView and passes onChangePosition to attachSnapHelper. submitCards hands each
 * list along with the one SimpleCardAdapter. Its holders size every tile from the parent width and
 * colour it from the item's norviTecBackground.
 */
package promotion.overview.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.data.model.CardBackground
import app.multiactivity.MultiActivityCardRenderer
import app.promotion.binding.PromotionItemBinding
import app.res.ids.DimenIds
import delegate.DelegateAdapter
import design.CardBackgrounds
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView

class SimpleColoredCardsView(
    layoutInflater: LayoutInflater,
    view: SnapRecyclerView,
    onChangePosition: (Int) -> Unit
) {

    private val adapter = SectionAdapter()
    private val cardAdapter = SimpleCardAdapter(layoutInflater)
    private val snapHelper = PagerSnapHelper()

    init {
        // No item animator, so new lists appear without item animations.
        view.itemAnimator = null
        view.adapter = adapter
        view.attachSnapHelper(snapHelper, onChangePosition)
    }

    fun submitCards(data: List<MultiActivityCardRenderer>) {
        adapter.submitItems(data, cardAdapter)
    }

    class SimpleCardAdapter(
        private val layoutInflater: LayoutInflater
    ) : DelegateAdapter<Any, SimpleCardAdapter.SimpleCardHolder>() {
        /**
         * Items must be MultiActivityCardRenderer and the result is their cardNumber; another type
         * fails the cast.
         */
        override fun map(data: Any): Any {
            data as MultiActivityCardRenderer
            onItemBound(data)
            return data.cardNumber
        }

        override fun createViewHolder(parent: ViewGroup?): SimpleCardHolder {
            val binding = PromotionItemBinding.inflate(layoutInflater, parent, false)
            val root = binding.root
            // Tile width is the parent's measured width minus cardHorizontalInset, so 1080 px less
            // 96 px gives 984 px; a null parent keeps the layout's width.
            parent?.let { root.layoutParams.width = parent.measuredWidth - root.resources.getDimensionPixelSize(DimenIds.cardHorizontalInset) }
            return SimpleCardHolder(binding)
        }

        protected fun onItemBound(data: MultiActivityCardRenderer) {}

        inner class SimpleCardHolder(
            private val viewHolderBinding: PromotionItemBinding
        ) : BindableViewHolder<Any>(viewHolderBinding.root) {

            override fun bind(data: Any) {
                data as MultiActivityCardRenderer
                bindCard(data)
            }

            fun bindCard(data: MultiActivityCardRenderer) {
                // The when must be exhaustive, so every CardBackground value needs a colour here.
                // The choice is keyed by norviTecBackground.
                val backgroundResId = when (data.norviTecBackground) {
                    CardBackground.BLUE -> CardBackgrounds.blue
                    CardBackground.VIOLET -> CardBackgrounds.violet
                    CardBackground.PINK -> CardBackgrounds.pink
                    CardBackground.SALAD -> CardBackgrounds.salad
                    CardBackground.ORANGE -> CardBackgrounds.orange
                }
                viewHolderBinding.actionLayout.setBackgroundResource(backgroundResId)
                viewHolderBinding.badgeView.text = data.title
                viewHolderBinding.nameView.text = data.hideCardNumber
                // INVISIBLE hides the counter but, unlike GONE, keeps its space in the layout; it
                // is set on every bind.
                viewHolderBinding.counterView.visibility = View.INVISIBLE
            }

        }

    }

}
