/*
 * Shows vouchers in a horizontally snapping list of cards and reports a tapped voucher's name and
 * code. init wires a SectionAdapter and a PagerSnapHelper to the given SnapRecyclerView and turns
 * off item animations. submitVouchers passes each new list with VoucherAdapter, which keys,
 * inflates and binds the cards. Taps are throttled through the shared ClickThrottle.lastClickTime,
 * so they also count against the banner and card lists.
 */
package promotion.overview.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import app.adapter.SectionAdapter
import delegate.DelegateAdapter
import app.adapter2.BindableViewHolder
import app.promotion.binding.PromotionCardBinding2
import throttle.ClickThrottle
import com.bumptech.glide.Glide
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.SnapRecyclerView
import voucher9.VoucherBanner

class VoucherListController(
    layoutInflater: LayoutInflater,
    view: SnapRecyclerView,
    onVoucherClick: (String, String) -> Unit
) {

    private val adapter = SectionAdapter()
    private val voucherAdapter = VoucherAdapter(layoutInflater, onVoucherClick)
    private val snapHelper = PagerSnapHelper()

    init {
        view.itemAnimator = null
        view.adapter = adapter
        view.attachSnapHelper(snapHelper) { }
    }

    fun submitVouchers(data: List<VoucherBanner>) {
        adapter.submitItems(data, voucherAdapter)
    }

    private class VoucherAdapter(
        private val layoutInflater: LayoutInflater,
        private val onVoucherClick: (String, String) -> Unit
    ) : DelegateAdapter<Any, VoucherAdapter.VoucherViewHolder>() {

        inner class VoucherViewHolder(
            private val binding: PromotionCardBinding2
        ) : BindableViewHolder<Any>(binding.root) {

            override fun bind(item: Any) {
                bindVoucher(item as VoucherBanner)
            }

            fun bindVoucher(data: VoucherBanner) {
                binding.subtitleText.text = data.bannerTitle
                binding.titleText.text = data.bannerDescription
                // into() cancels any earlier Glide request for this image view, so a recycled
                // holder does not finish loading the previous voucher's image.
                Glide.with(binding.imageView).load(data.bannerImage).into(binding.imageView)
                // parseColor throws IllegalArgumentException for a string it cannot parse, so all
                // three color fields must hold valid colors.
                binding.cardView.setCardBackgroundColor(
                    ColorStateList.valueOf(
                        Color.parseColor(
                            data.bannerBackgroundColor
                        )
                    )
                )
                // subtitleText shows bannerTitle in the primary text color, and titleText shows
                // bannerDescription in the secondary one.
                val textColor1 = ColorStateList.valueOf(
                    Color.parseColor(
                        data.bannerPrimaryTextColor
                    )
                )
                binding.subtitleText.setTextColor(textColor1)
                val textColor2 = ColorStateList.valueOf(
                    Color.parseColor(
                        data.bannerSecondaryTextColor
                    )
                )
                binding.titleText.setTextColor(textColor2)

                // The frame is shown and enabled only for an inactive voucher, so active false
                // gives true.
                val isVisible = !data.active

                binding.frameContainer.isVisible = isVisible
                binding.frameContainer.isEnabled = isVisible

                // The listener is replaced on every bind, so it reports the voucher now bound.
                binding.cardView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
                        // Ignores taps that follow the previous one within 500 ms.
                        if (elapsed < 0L || elapsed >= 501L) {
                            // Only accepted taps reset the shared timestamp.
                            ClickThrottle.lastClickTime = elapsedRealtime
                            onVoucherClick.invoke(data.voucherName, data.voucherCode)
                        }
                    }
                })

            }
        }

        override fun map(item: Any): Any {
            // Items are keyed by the VoucherBanner's hashCode(), not by voucherCode as in the
            // banner list.
            return getItemId(item as VoucherBanner)
        }

        protected fun getItemId(data: VoucherBanner): Int = data.hashCode()

        override fun createViewHolder(
            parent: ViewGroup?
        ): VoucherViewHolder {
            // Unlike the banner list, these holders keep the width from the inflated layout.
            return VoucherViewHolder(
                PromotionCardBinding2.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

    }

}
