/*
 * Renders promotion and voucher banners in a RecyclerView through a SectionAdapter, which receives
 * each list with one delegate that inflates PromotionBannerBinding rows. Each row copies texts,
 * colours, expiry info, image and active state from its PromotionItem and shows the label only for
 * vouchers. A tap first passes a shared time throttle, then calls onPromotionClick with the
 * promotion id or onVoucherClick with the voucher name and code.
 */
package app.promotion.ui

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import throttle.ClickThrottle
import delegate.DelegateAdapter
import dordator.PromotionBannerBinding
import promotion.model.PromotionItem
import promotion.model.PromotionViewRenderer
import promotion.model.VoucherViewRenderer
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder

class PromotionListController(
    view: RecyclerView,
    layoutInflater: LayoutInflater,
    onPromotionClick: (Int) -> Unit,
    onVoucherClick: (String, String) -> Unit
) {
    private val adapter = SectionAdapter()
    private val itemAdapter = PromotionItemAdapter(
        inflater = layoutInflater,
        onPromotionClick = onPromotionClick,
        onVoucherClick = onVoucherClick
    )

    init {
        view.adapter = adapter
    }

    fun setPromotions(list: List<PromotionItem>?) = with(adapter) {
        // A null list is submitted as empty, so the rows are cleared rather than left as they
        // were.
        submitItems(list ?: emptyList<PromotionItem>(), itemAdapter)
    }

    private class PromotionItemAdapter(
        private val inflater: LayoutInflater,
        val onPromotionClick: (Int) -> Unit,
        val onVoucherClick: (String, String) -> Unit
    ) : DelegateAdapter<Any, PromotionItemAdapter.PromotionViewHolder>() {

        /**
         * Every item maps to the same Unit value, whatever its contents.
         */
        override fun map(item: Any): Any = Unit

        override fun createViewHolder(group: ViewGroup?) = PromotionViewHolder(
            PromotionBannerBinding.inflate(inflater, group, false)
        )

        inner class PromotionViewHolder(
            private val binding: PromotionBannerBinding
        ) : BindableViewHolder<Any>(binding.root) {

            override fun bind(data: Any) {
                binding.bindPromotion(data as PromotionItem)
            }

            private fun PromotionBannerBinding.bindPromotion(data: PromotionItem) {
                root.apply {
                    setTitle(data.bannerTitle)
                    setTitleTextColor(data.bannerPrimaryTextColor)
                    setDescription(data.bannerDescription)
                    setDescriptionTextColor(data.bannerSecondaryTextColor)
                    setPromoInfo(data.expiryDate)
                    setCardBackgroundColor(data.bannerBackgroundColor)
                    // When bannerImage is null, loadImage is skipped entirely.
                    data.bannerImage?.let(this::loadImage)
                    setLabelVisible(data is VoucherViewRenderer)
                    setActive(data.active)
                    setOnClickListener {
                        val currentTime = SystemClock.elapsedRealtime()
                        // Ignore clicks that come within 500 ms of the previous one
                        val elapsed = currentTime - ClickThrottle.lastClickTime
                        // The last click time lives in ClickThrottle, not in the row, so one
                        // accepted click blocks taps on every row for the window; e.g. last click
                        // at 10000 ms and a tap at 10300 gives 300, which is ignored, while a tap
                        // at 10600 gives 600 and goes through. A negative difference falls outside
                        // the range and is accepted.
                        if (elapsed in 0L..500L) return@setOnClickListener
                        // Only accepted clicks move the stamp, so the window counts from the last
                        // click that got through, not from ignored taps.
                        ClickThrottle.lastClickTime = currentTime

                        // An item that is neither renderer type still passes the throttle and
                        // updates the stamp, but calls nothing.
                        when (data) {
                            is PromotionViewRenderer -> this@PromotionItemAdapter.onPromotionClick(data.id)
                            is VoucherViewRenderer -> this@PromotionItemAdapter.onVoucherClick(data.voucherName, data.voucherCode)
                        }
                    }
                }
            }
        }
    }
}
