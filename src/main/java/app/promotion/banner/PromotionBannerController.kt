/*
 * Wires a snapping recycler view to a section adapter that shows promotion banners. The
 * constructor sets the adapter and attaches a pager snap helper, which reports position changes
 * through onChangeScrollPosition. Each submit hands the list to the section adapter together with
 * the one banner delegate. That delegate inflates sized banner views and binds colours, text and
 * image. Clicks on a banner are throttled and forward the banner id.
 */
package app.promotion.banner

import delegate.DelegateAdapter
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding8.PromotionBannerBinding
import bannerdimens.Dimens
import throttle.lastClickTime
import app.adapter.SectionAdapter
import app.promotion.model.PromotionBanner
import uz.korzinka.go.ui.view.recycler.SnapRecyclerView
import app.adapter2.BindableViewHolder

class PromotionBannerController(
    layoutInflater: LayoutInflater,
    view: SnapRecyclerView,
    onChangeScrollPosition: (Int) -> Unit,
    onPromotionClick: (Int?) -> Unit,
) {
    private val adapter = SectionAdapter()
    private val bannerAdapter = PromotionBannerAdapter(layoutInflater, onPromotionClick)
    /**
     * Despite its name this is a PagerSnapHelper, so the recycler view settles on one banner at a
     * time.
     */
    private val layoutManager = PagerSnapHelper()

    init {
        view.setAdapter(adapter)
        view.attachSnapHelper(layoutManager, onChangeScrollPosition)
    }

    fun submit(list: List<PromotionBanner>) {
        // The same delegate instance is reused for every submitted list, so its click callback
        // stays fixed for the controller's life.
        adapter.submitItems(list, bannerAdapter)
    }

    private class PromotionBannerAdapter(
        private val layoutInflater: LayoutInflater,
        val onPromotionClick: (Int?) -> Unit,
    ) : DelegateAdapter<PromotionBanner, PromotionBannerAdapter.BannerViewHolder>() {
        override fun map(data: PromotionBanner): Int? {
            return data.id
        }

        override fun createViewHolder(parent: ViewGroup?): BannerViewHolder {
            val binding = PromotionBannerBinding.inflate(layoutInflater, parent, false)
            val view = binding.root
            if (parent != null) {
                // The banner is narrower than its parent by the margin dimension, e.g. a 1080 px
                // parent with a 96 px margin gives 984 px; with no parent the inflated width is
                // kept.
                view.layoutParams.width = parent.measuredWidth - view.resources.getDimensionPixelSize(Dimens.bannerMargin)
            }
            return BannerViewHolder(binding)
        }

        inner class BannerViewHolder(private val binding: PromotionBannerBinding) : BindableViewHolder<PromotionBanner>(binding.root) {
            override fun bind(data: PromotionBanner) {
                binding.root.apply {
                    setTitle(data.bannerTitle)
                    setTitleTextColor(data.bannerPrimaryTextColor)
                    setDescription(data.bannerDescription)
                    setDescriptionTextColor(data.bannerSecondaryTextColor)
                    setCardBackgroundColor(data.bannerBackgroundColor)
                    loadImage(data.bannerImage)
                    setLabelVisible(true)

                    setOnClickListener {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // lastClickTime is a top-level value from another package, so the throttle
                        // window is shared by all banners rather than tracked per banner.
                        val elapsed = elapsedRealtime - lastClickTime
                        // Ignore repeated clicks within 500 ms of the last accepted one
                        if (elapsed !in 0L..500L) {
                            // A negative difference also falls outside 0..500 and is accepted,
                            // which then resets the stored time.
                            lastClickTime = elapsedRealtime
                            onPromotionClick(data.id)
                        }
                    }
                }
            }
        }
    }
}
