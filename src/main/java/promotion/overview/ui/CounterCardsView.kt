/*
 * Shows promotion vouchers as a list of counter cards whose button look depends on which card is
 * selected, and forwards taps with the tapped voucher. submitCards hands each list to the
 * SectionAdapter along with the one CounterCardAdapter. selectCard stores a card key in that
 * adapter and forces a full rebind, because the key lives outside the item list. Each holder reads
 * the key through isCardActive to choose the button text, text colour and tint. Taps pass through
 * the shared ClickThrottle.
 */
package promotion.overview.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.multiactivity.MultiActivityVoucher
import app.promotion.binding.OverviewItemBinding
import app.res.ids.DimenIds
import throttle.ClickThrottle
import com.bumptech.glide.Glide
import delegate.DelegateAdapter
import colors.OtpColors
import strings.OtpStrings
import strings.PluralStrings
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class CounterCardsView(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onButtonClick: (MultiActivityVoucher) -> Unit
) {

    private val adapter = SectionAdapter()
    private val cardAdapter = CounterCardAdapter(layoutInflater, onButtonClick)

    init {
        view.adapter = adapter
    }

    fun submitCards(data: List<MultiActivityVoucher>) {
        adapter.submitItems(data, cardAdapter)
    }

    fun selectCard(card: String) {
        cardAdapter.selectCard(card)
        // notifyDataSetChanged rebinds every visible holder so isCardActive is read again with the
        // new key; the submitted list itself is unchanged.
        adapter.notifyDataSetChanged()
    }

    private class CounterCardAdapter(
        private val layoutInflater: LayoutInflater,
        private val onButtonClick: (MultiActivityVoucher) -> Unit
    ) : DelegateAdapter<Any, CounterCardAdapter.CounterCardHolder>() {

        /**
         * Key looked up in each voucher's cardCounts; it changes only through selectCard.
         */
        private var selectedCard: String = ""

        /**
         * Uses hashCode, so equal vouchers give the same value while distinct vouchers may still
         * collide.
         */
        protected fun itemId(data: MultiActivityVoucher): Int {
            return data.hashCode()
        }

        override fun map(data: Any): Any {
            data as MultiActivityVoucher
            return itemId(data)
        }

        override fun createViewHolder(parent: ViewGroup): CounterCardHolder {
            val binding = OverviewItemBinding.inflate(layoutInflater, parent, false)
            return CounterCardHolder(binding)
        }

        fun selectCard(card: String) {
            selectedCard = card
        }

        inner class CounterCardHolder(
            private val viewHolderBinding: OverviewItemBinding
        ) : BindableViewHolder<Any>(viewHolderBinding.root) {

            override fun bind(data: Any) {
                data as MultiActivityVoucher
                bindCard(data)
            }

            /**
             * buttonText, buttonTextColor and buttonTintColor share one test, isCardActive and
             * isActive, so the button shows either the selected set or the default set as a whole.
             */
            private fun buttonText(binding: OverviewItemBinding, voucher: MultiActivityVoucher): String {
                return if (voucher.isCardActive && voucher.isActive) {
                    binding.root.context.getString(OtpStrings.selectedButtonText)
                } else {
                    binding.root.context.getString(OtpStrings.defaultButtonText)
                }
            }

            private fun buttonTextColor(binding: OverviewItemBinding, voucher: MultiActivityVoucher): Int {
                val colorRes = if (voucher.isCardActive && voucher.isActive) OtpColors.activeTextColor else OtpColors.inactiveTextColor
                return ContextCompat.getColor(binding.root.context, colorRes)
            }

            /**
             * A card counts as active once its count for the selected key reaches cardLimit: with
             * cardLimit 3, a count of 3 or 4 is active and 2 is not. A key absent from cardCounts
             * counts as 0.
             */
            private val MultiActivityVoucher.isCardActive get() = cardCounts.getOrDefault(selectedCard, 0) >= cardLimit

            private fun buttonTintColor(binding: OverviewItemBinding, voucher: MultiActivityVoucher): Int {
                val colorRes = if (voucher.isCardActive && voucher.isActive) OtpColors.accentColor else OtpColors.mutedColor
                return ContextCompat.getColor(binding.root.context, colorRes)
            }

            fun bindCard(data: MultiActivityVoucher) {
                viewHolderBinding.badgeView.text = data.title

                // Glide cancels any earlier load into iconView, so a recycled holder does not keep
                // loading the previous voucher's banner.
                Glide.with(viewHolderBinding.iconView)
                    .load(data.bannerImage) // Ссылка на изображение
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolderBinding.iconView)

                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // bannerBackgroundColor must be a form such as #RRGGBB. clipToOutline keeps
                // children inside the container's outline.
                viewHolderBinding.container.backgroundTintList = Color.parseColor(data.bannerBackgroundColor).let(ColorStateList::valueOf)
                viewHolderBinding.container.clipToOutline = true

                viewHolderBinding.priceView.backgroundTintList = buttonTintColor(viewHolderBinding, data).let(ColorStateList::valueOf)
                viewHolderBinding.priceView.setTextColor(buttonTextColor(viewHolderBinding, data))
                viewHolderBinding.priceView.text = buttonText(viewHolderBinding, data)

                // Counter size and colour come from resources and are set again on every bind.
                viewHolderBinding.counterView.setHeight(viewHolderBinding.root.context.resources.getDimensionPixelSize(DimenIds.counterHeight))
                viewHolderBinding.counterView.setWidth(viewHolderBinding.root.context.resources.getDimensionPixelSize(DimenIds.counterWidth))
                viewHolderBinding.counterView.setBackgroundColor(ContextCompat.getColor(viewHolderBinding.root.context, OtpColors.accentColor))
                viewHolderBinding.subtitleView.text = data.cardLimit.toString()
                // The plural form follows cardLimit, which subtitleView also shows as a number.
                viewHolderBinding.titleView.text = viewHolderBinding.root.context.resources.getQuantityString(PluralStrings.cardCount, data.cardLimit)

                // The listener is replaced on each bind because it captures data, so a recycled
                // holder reports the voucher it now shows, subject to the shared ClickThrottle
                // window.
                viewHolderBinding.root.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val clickTime = SystemClock.elapsedRealtime()
                            val lastClickTime = clickTime - ClickThrottle.lastClickTime()
                            // Taps closer than 501 ms to the previous one are ignored
                            if (lastClickTime < 0L || lastClickTime >= 501L) {
                                ClickThrottle.updateLastClickTime(clickTime)
                                onButtonClick.invoke(data)
                            }
                        }
                    }
                )
            }

        }

    }

}
