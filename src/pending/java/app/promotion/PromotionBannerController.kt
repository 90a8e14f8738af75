/*
 * Feeds voucher banners into a RecyclerView through a SectionAdapter with a single delegate that
 * inflates, binds and handles clicks for each banner. setBanners hands the whole list and the
 * delegate to the section adapter. Each view holder copies the banner's fields onto its root view
 * and sets a throttled click listener. That listener calls one of two callbacks, depending on
 * whether the banner's voucher code equals the card marker.
 */
package app.promotion

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.binding8.PromotionBannerBinding
import app.delegate.DelegateAdapter
import app.mapping.entity.EntityMapper
import throttle.ClickThrottle
import voucher9.VoucherBanner

/**
 * Binds [VoucherBanner] items to a [RecyclerView] using a [SectionAdapter].
 */
class PromotionBannerController(
    view: RecyclerView,
    layoutInflater: LayoutInflater,
    onCardClick: (String) -> Unit,
    onVoucherClick: (String, String) -> Unit,
) {

    /**
     * Attached to the RecyclerView in init, so the RecyclerView already has it before any banners
     * are submitted.
     */
    private val adapter = SectionAdapter()
    private val bannerAdapter = BannerAdapter(layoutInflater, onCardClick, onVoucherClick)

    init {
        view.adapter = adapter
    }

    fun setBanners(banners: List<VoucherBanner>) {
        adapter.submitItems(banners, bannerAdapter)
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private class BannerAdapter(
        private val layoutInflater: LayoutInflater,
        val onCardClick: (String) -> Unit,
        val onVoucherClick: (voucherName: String, voucherCode: String) -> Unit,
    ) : DelegateAdapter<VoucherBanner>() {

        private companion object {
            /**
             * A banner whose voucher code equals this value stands for a card. Clicking it sends
             * the mapped entity id instead of the voucher name and code.
             */
            const val CARD_ITEM_VOUCHER_CODE = "__card__"
        }

        // Banners need no extra handling here.
        override fun onItemBound(data: VoucherBanner) {
        }

        override fun createViewHolder(parent: ViewGroup): BannerViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding = PromotionBannerBinding.inflate(layoutInflater, parent, false)
            return BannerViewHolder(binding)
        }

        inner class BannerViewHolder(
            private val viewHolderBinding: PromotionBannerBinding,
        ) : BindableViewHolder<VoucherBanner>(viewHolderBinding.root) {

            override fun bind(item: VoucherBanner) {
                bindData(item)
            }

            fun bindData(data: VoucherBanner) {
                val view = viewHolderBinding.root
                view.title = data.bannerTitle
                view.titleTextColor = data.bannerPrimaryTextColor
                view.description = data.bannerDescription
                view.descriptionTextColor = data.bannerSecondaryTextColor
                view.promoInfo = data.expiryDate
                view.cardBackgroundColor = data.bannerBackgroundColor
                // A null image leaves the image view as it is.
                data.bannerImage?.let { view.loadImage(it) }
                view.setLabelVisible(true)
                view.active = data.isActive

                // The listener captures this bind's data; binding again replaces the listener.
                view.setOnClickListener {
                    // Ignore clicks that come within 500 ms of the previous one
                    val currentTime = SystemClock.elapsedRealtime()
                    // The last click time lives in ClickThrottle, so the window covers every click
                    // that uses it, not just this banner. Example: clicks at 10000 and 10300 ms
                    // give 300, which is ignored; a click at 10600 gives 600, which is handled and
                    // stored. A negative value is not ignored.
                    val elapsedTime = currentTime - ClickThrottle.lastClickTime()

                    if (elapsedTime in 0L..500L) {
                        return@setOnClickListener
                    }

                    ClickThrottle.setLastClickTime(currentTime)
                    if (data.voucherCode == CARD_ITEM_VOUCHER_CODE) {
                        onCardClick.invoke(EntityMapper.toEntity(data).id)
                    } else {
                        onVoucherClick.invoke(
                            data.voucherName,
                            data.voucherCode
                        )
                    }
                }
            }
        }
    }
}
