/*
 * Shows promotion banners in a snapping recycler list and routes taps either to a card or to a
 * voucher. The banners go to a SectionAdapter with PromotionBannerAdapter as the delegate. Each
 * view holder fills the banner view from the VoucherBanner getters and sets a throttled click
 * listener. The click branches on the voucher code: the reserved code opens the card by its id,
 * and any other code passes the voucher's name and code.
 */
package ui.promotion

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper as n_2
import app.adapter.SectionAdapter
import app.binding.PromotionBannerBinding
import app.delegate.DelegateAdapter
import app.adapter2.BindableViewHolder
import banner.Dimens
import card.toCard
import throttle.ClickThrottle
import uz.korzinka.go.ui.view.recycler.SnapRecyclerView
import voucher9.VoucherBanner

class PromotionBannerList(
    layoutInflater: LayoutInflater,
    view: SnapRecyclerView,
    onCardClick: (Int) -> Unit,
    onVoucherClick: (String, String) -> Unit
) {
    private val adapter: SectionAdapter = SectionAdapter()
    private val bannerAdapter: PromotionBannerAdapter
    /**
     * PagerSnapHelper attached in init, so a fling settles on one item at a time.
     */
    private val itemDecoration: n_2 = n_2()

    init {
        bannerAdapter = PromotionBannerAdapter(layoutInflater, onCardClick, onVoucherClick)

        // With no item animator, updates after setData appear without change animations.
        view.itemAnimator = null
        view.adapter = adapter
        view.attachSnapHelper(itemDecoration) {}
    }

    fun setData(data: List<VoucherBanner>) {
        // Replaces the list contents. Banners are keyed by voucher code through getId.
        adapter.submitItems(data, bannerAdapter)
    }

    class PromotionBannerAdapter(
        private val layoutInflater: LayoutInflater,
        val onCardClick: (Int) -> Unit,
        val onVoucherClick: (String, String) -> Unit
    ) : DelegateAdapter() {

        /**
         * The voucher code serves as the item id.
         */
        override fun getId(item: Any): Any = (item as VoucherBanner).getVoucherCode()

        override fun createViewHolder(group: ViewGroup?): BannerViewHolder {
            val viewHolderBinding = PromotionBannerBinding.inflate(
                layoutInflater, group,
                false)
            val view = viewHolderBinding.root
            // Each banner is as wide as the parent's measured width minus the horizontal margin;
            // e.g. a 1080 px parent and a 48 px margin give 1032 px. With a null parent, the
            // inflated width is kept.
            if (group != null) {
                view.layoutParams.width = group.measuredWidth -
                        view.resources.getDimensionPixelSize(Dimens.horizontalMargin)
            }
            return BannerViewHolder(viewHolderBinding)
        }

        protected fun onBindData(data: VoucherBanner) {}

        inner class BannerViewHolder(
            viewHolderBinding: PromotionBannerBinding
        ) : BindableViewHolder(viewHolderBinding.root) {

            private val binding = viewHolderBinding

            override fun bind(data: Any?) {
                bindBanner(data as VoucherBanner)
            }

            fun bindBanner(data: VoucherBanner) {
                binding.root.apply {
                    title = data.getBannerTitle()
                    titleTextColor = data.getBannerPrimaryTextColor()
                    description = data.getBannerDescription()
                    descriptionTextColor = data.getBannerSecondaryTextColor()
                    promoInfo = data.getExpiryDate()
                    setCardBackgroundColor(data.getBannerBackgroundColor())

                    // Image loading is skipped for banners without an image URL.
                    data.getBannerImage()?.let { url ->
                        loadImage(url)
                    }

                    // The label is shown on every banner; only isActive depends on the data.
                    isLabelVisible = true
                    isActive = data.isActive()

                    setOnClickListener {
                        // Clicks within 500 ms of the last accepted click are ignored
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                        // Shares the same timestamp as the voucher list and the error view, so an
                        // accepted click on either of them within 500 ms also blocks this one.
                        if (0L > sinceLastClick || sinceLastClick >= 501L) {
                            ClickThrottle.lastClickTime = elapsedRealtime
                            // Only the reserved code takes the card path, converting the banner
                            // with toCard to get its id.
                            if (data.getVoucherCode() == CARD_VOUCHER_CODE) {
                                onCardClick.invoke(data.toCard().id)
                            } else {
                                onVoucherClick.invoke(data.getVoucherName(), data.getVoucherCode())
                            }
                        }
                    }
                }
            }
        }

        private companion object {
            // Voucher code of the banner that opens the card instead of a voucher
            const val CARD_VOUCHER_CODE = "__card__"
        }
    }
}
