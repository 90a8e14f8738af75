/*
 * Shows lottery cards in a horizontally snapping list and reports snap positions and taps to the
 * caller. The init block wires a SectionAdapter and a PagerSnapHelper to the SnapRecyclerView
 * once. submitCards then passes each list along with the one ColoredCardAdapter. Its holders size
 * every card from the parent width and fill it from a LotteryCardItemViewRenderer. Taps pass
 * through the shared ClickThrottle before onClick runs.
 */
package promotion.overview.ui

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.data.model.CardBackground
import app.multiactivity.LotteryCardItemViewRenderer
import app.promotion.binding.PromotionItemBinding
import app.res.ids.DimenIds
import throttle.ClickThrottle
import delegate.DelegateAdapter
import design.CardBackgrounds
import strings.PluralStrings
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView

class ColoredCardsView(
    layoutInflater: LayoutInflater,
    view: SnapRecyclerView,
    onChangePosition: (Int) -> Unit,
    onClick: () -> Unit
) {

    private val adapter = SectionAdapter()
    private val cardAdapter = ColoredCardAdapter(layoutInflater, onClick)
    private val snapHelper = PagerSnapHelper()

    init {
        // Without an item animator, submitted lists show without add, remove or change animations.
        view.itemAnimator = null
        view.adapter = adapter
        view.attachSnapHelper(snapHelper, onChangePosition)
    }

    fun submitCards(data: List<LotteryCardItemViewRenderer>) {
        adapter.submitItems(data, cardAdapter)
    }

    class ColoredCardAdapter(
        private val layoutInflater: LayoutInflater,
        private val onClick: () -> Unit
    ) : DelegateAdapter<Any, ColoredCardAdapter.ColoredCardHolder>() {
        /**
         * Any item that is not a LotteryCardItemViewRenderer fails the cast with
         * ClassCastException; otherwise the result is its cardNumber.
         */
        override fun map(data: Any): Any {
            data as LotteryCardItemViewRenderer
            onItemBound(data)
            return data.cardNumber
        }

        override fun createViewHolder(parent: ViewGroup?): ColoredCardHolder {
            val binding = PromotionItemBinding.inflate(layoutInflater, parent, false)
            val root = binding.root
            // The card is narrower than the list by the inset: a parent measured at 1080 px with a
            // 96 px inset gives a 984 px card. With a null parent the layout's own width stays.
            parent?.let { root.layoutParams.width = parent.measuredWidth - root.resources.getDimensionPixelSize(DimenIds.cardHorizontalInset) }
            return ColoredCardHolder(binding)
        }

        protected fun onItemBound(data: LotteryCardItemViewRenderer) {}

        inner class ColoredCardHolder(
            private val viewHolderBinding: PromotionItemBinding
        ) : BindableViewHolder<Any>(viewHolderBinding.root) {

            override fun bind(data: Any) {
                data as LotteryCardItemViewRenderer
                bindCard(data)
            }

            fun bindCard(data: LotteryCardItemViewRenderer) {
                val backgroundResId = when (data.background) {
                    CardBackground.BLUE -> CardBackgrounds.blue
                    CardBackground.VIOLET -> CardBackgrounds.violet
                    CardBackground.PINK -> CardBackgrounds.pink
                    CardBackground.SALAD -> CardBackgrounds.salad
                    CardBackground.ORANGE -> CardBackgrounds.orange
                }
                viewHolderBinding.actionLayout.setBackgroundResource(backgroundResId)
                viewHolderBinding.badgeView.text = data.title
                viewHolderBinding.nameView.text = data.hideCardNumber
                viewHolderBinding.oldPriceView.text = data.amount.toString()
                // The plural form is chosen by amount, while oldPriceView shows the bare number.
                viewHolderBinding.priceView.text = viewHolderBinding.root.context.resources.getQuantityText(
                    PluralStrings.counterQuantityText,
                    data.amount
                )
                // The listener is set anew on every bind. ClickThrottle keeps one last-click time
                // shared with every other view that uses it, so a throttled tap anywhere also
                // starts this card's window.
                viewHolderBinding.root.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val clickTime = SystemClock.elapsedRealtime()
                            val lastClickTime = clickTime - ClickThrottle.lastClickTime()
                            // Taps closer than 501 ms to the previous one are ignored
                            if (lastClickTime < 0L || lastClickTime >= 501L) {
                                ClickThrottle.updateLastClickTime(clickTime)
                                onClick.invoke()
                            }
                        }
                    }
                )
            }

        }

    }

}
