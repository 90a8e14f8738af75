/*
 * Shows voucher banners in a horizontally snapping list and routes taps on them to one of two
 * callbacks. The controller wires a SectionAdapter and a PagerSnapHelper to the given
 * SnapRecyclerView once, in init. submitBanners hands each new list to the SectionAdapter together
 * with BannerAdapter, which keys, inflates and binds the items. A tap on a banner whose voucher
 * code is "__card__" opens card details, and any other tap reports the voucher's name and code.
 * Both kinds of tap are throttled through the shared ClickThrottle.lastClickTime.
 */
package promotion.overview.ui

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.SectionAdapter
import delegate.DelegateAdapter
import app.adapter2.BindableViewHolder
import app.binding8.PromotionBannerBinding
import app.promotion.resources.R
import throttle.ClickThrottle
import app.ui.mapper.mapDetail
import app.multiactivity.BannerDetails
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView
import voucher9.VoucherBanner

class BannerListController(
    layoutInflater: LayoutInflater,
    view: SnapRecyclerView,
    onCardClick: (BannerDetails) -> Unit, onVoucherClick: (String, String) -> Unit
) {

    private val adapter = SectionAdapter()
    private val bannerAdapter = BannerAdapter(layoutInflater, onCardClick, onVoucherClick)
    private val snapHelper = PagerSnapHelper()

    init {
        // With no item animator, resubmitted banners change in place without change animations.
        view.itemAnimator = null
        view.adapter = adapter
        // The callback passed with the snap helper is empty, so nothing here reacts to snaps.
        view.attachSnapHelper(snapHelper) { }
    }

    fun submitBanners(data: List<VoucherBanner>) {
        adapter.submitItems(data, bannerAdapter)
    }

    /**
     * Items are typed Any, and both bind and map cast each one to VoucherBanner, so any other item
     * type fails with a ClassCastException.
     */
    class BannerAdapter(
        private val layoutInflater: LayoutInflater,
        val onCardClick: (BannerDetails) -> Unit, val onVoucherClick: (String, String) -> Unit
    ) : DelegateAdapter<Any, BannerAdapter.BannerViewHolder>() {

        private companion object;

        inner class BannerViewHolder(
            private val binding: PromotionBannerBinding
        ) : BindableViewHolder<Any>(binding.root) {

            override fun bind(item: Any) {
                bindBannerData(item as VoucherBanner)
            }

            fun bindBannerData(data: VoucherBanner) {
                with(binding.root) {

                    setTitle(data.bannerTitle)
                    setTitleTextColor(data.bannerPrimaryTextColor)
                    setDescription(data.bannerDescription)
                    setDescriptionTextColor(data.bannerSecondaryTextColor)
                    setPromoInfo(data.expiryDate)
                    setCardBackgroundColor(data.bannerBackgroundColor)
                    // loadImage runs only when the banner has an image.
                    data.bannerImage?.let {
                        loadImage(it)
                    }
                    setLabelVisible(true)
                    setActive(data.active)


                    // A new listener is set on each bind so that it captures the banner now shown
                    // by this recycled holder.
                    this.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
                            // Ignores taps that follow the previous one within 500 ms.
                            if (elapsed < 0L || elapsed >= 501L) {
                                // Only accepted taps move the timestamp. The card and voucher
                                // lists use the same ClickThrottle field, so an accepted tap on
                                // any of them also blocks taps here for the window.
                                ClickThrottle.lastClickTime = elapsedRealtime
                                // The voucherCode "__card__" marks a card rather than a voucher,
                                // and the card's details come from mapDetail().
                                if (data.voucherCode == "__card__") {
                                    // The cast fails with a ClassCastException unless mapDetail()
                                    // yields a BannerDetails as its state.
                                    onCardClick.invoke(data.mapDetail().state as BannerDetails)
                                } else {
                                    onVoucherClick.invoke(
                                        data.voucherName,
                                        data.voucherCode
                                    )
                                }
                            }
                        }
                    })
                }
            }

        }

        override fun map(item: Any): Any {
            // A banner's key is its voucher code, so the list tells banners apart when it diffs.
            bindBanner(item as VoucherBanner)
            return item.voucherCode
        }

        protected fun bindBanner(data: VoucherBanner) {
        }

        override fun createViewHolder(
            parent: ViewGroup?
        ): BannerViewHolder {
            val binding = PromotionBannerBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            val view = binding.root
            parent?.let {
                // When the parent is known, the banner is made narrower than the list by
                // banner_width_offset, so a 1080 px list with a 96 px offset gives a 984 px
                // banner. Inflating with a parent but attachToRoot false gives the root layout
                // params, which is why the width is set only inside let.
                view.layoutParams.width =
                    it.measuredWidth - view.resources.getDimensionPixelSize(R.dimen.banner_width_offset)
            }
            return BannerViewHolder(binding)
        }

    }

}
