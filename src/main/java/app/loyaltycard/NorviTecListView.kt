/*
 * Shows cards in a RecyclerView through an EasyAdapter with one item controller and a spacing
 * decoration, both attached at construction. Each bound card shows its number in groups of four,
 * its selection, enabled state and background. Clicks reach the supplied callback only after a 500
 * ms throttle.
 */
package app.loyaltycard

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import decor.DecorBuilder
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import app.adapter2.BindableViewHolder
import ui.binding2.NorviTecBinding
import strings.OtpStrings
import ui.model.CardItemRenderer
import app.data.model.CardBackground
import throttle.ClickThrottle
import design.CardBackgrounds

internal class NorviTecListView(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onClick: (CardItemRenderer) -> Unit
) {
    private val adapter = EasyAdapter()
    private val cardAdapter = NorviTecAdapter(
        layoutInflater = layoutInflater,
        onClick = onClick
    )

    init {
        view.adapter = adapter
        view.addItemDecoration(createItemDecoration())
    }

    fun showCards(cards: List<CardItemRenderer>?) {
        // A null list leaves the current cards untouched, while an empty list replaces them with
        // none.
        cards ?: return
        adapter.setData(cards, cardAdapter)
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        return DecorBuilder()
            .addOffsetDecor(CardSpacingDecoration())
            .build()
    }

    private class NorviTecAdapter(
        private val layoutInflater: LayoutInflater,
        private val onClick: (CardItemRenderer) -> Unit
    ) : BindableItemController<CardItemRenderer, NorviTecAdapter.CardViewHolder>() {

        override fun createViewHolder(parent: ViewGroup): CardViewHolder {
            val binding = NorviTecBinding.inflate(layoutInflater, parent, false)
            return CardViewHolder(binding)
        }

        /**
         * Items are identified to the adapter by card number.
         */
        override fun getItemId(data: CardItemRenderer): String {
            return data.cardNumber
        }

        inner class CardViewHolder(
            private val viewHolderBinding: NorviTecBinding,
        ) : BindableViewHolder<CardItemRenderer>(viewHolderBinding.root) {

            /**
             * Disabled cards are drawn at half opacity: false gives 0.5f.
             */
            private fun cardAlpha(enabled: Boolean) = if (enabled) 1f else 0.5f

            override fun bind(data: CardItemRenderer) {
                // A new listener is made on each bind, so a click reports the data from this
                // holder's latest bind.
                viewHolderBinding.root.setOnClickListener(
                    DebouncedClickListener(this@NorviTecAdapter, data)
                )
                viewHolderBinding.cardView.setTitle(viewHolderBinding.root.context.getString(OtpStrings.CARD_TITLE))
                viewHolderBinding.cardView.updateBalance(
                    data.cardNumber.chunked(4).joinToString(" "), true)
                viewHolderBinding.cardView.setActive(data.isActive)

                // Exactly one of the icon and the logo is shown, and the logo marks a selected
                // card.
                viewHolderBinding.iconView.isVisible = !data.isSelected
                viewHolderBinding.logoView.isVisible = data.isSelected

                viewHolderBinding.root.isEnabled = data.isEnabled
                viewHolderBinding.iconView.alpha = cardAlpha(data.isEnabled)
                viewHolderBinding.cardView.alpha = cardAlpha(data.isEnabled)

                with(viewHolderBinding.cardView) {
                    // The when has no else, so every CardBackground value needs a branch here for
                    // this to compile.
                    setCardBackground(
                        when (data.background) {
                            CardBackground.BLUE -> CardBackgrounds.blue
                            CardBackground.VIOLET -> CardBackgrounds.violet
                            CardBackground.PINK -> CardBackgrounds.pink
                            CardBackground.SALAD -> CardBackgrounds.salad
                            CardBackground.ORANGE -> CardBackgrounds.orange
                        }
                    )
                }
            }
        }

        private class DebouncedClickListener(
            private val adapter: NorviTecAdapter,
            private val data: CardItemRenderer
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = SystemClock.elapsedRealtime()

                // The last click time is kept in ClickThrottle rather than per listener, so one
                // accepted click blocks clicks on every card here for the window.
                val delta = currentTime - ClickThrottle.lastClickTime()

                // ignore clicks that follow the previous one within 500 ms
                if (delta in 0..500)
                    // A negative delta, where the stored time is later than now, falls outside the
                    // range, so the click goes through.
                    return

                // Only accepted clicks store their time, so rejected clicks do not extend the
                // window.
                ClickThrottle.updateLastClickTime(currentTime)

                adapter.onClick(data)
            }
        }
    }
}
