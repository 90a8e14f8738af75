package app.ui.voucherlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.binding8.PromotionBannerBinding
import app.voucher3.VoucherInfo
import delegate.DelegateAdapter
import throttle.ClickThrottle
import voucher.card.VoucherCardViewRenderer

/**
 * The voucher list's rows (the list view's adapter, written from its caller): a tapped card
 * ([VoucherInfo.isCodeRequired] false) goes to [onCardClick] as the card the list's overlay opens
 * (its image and image path in the info's id and subtitle, as the overlay and the activity's
 * mapper keep them), any other voucher to [onVoucherClick] with its name and code.
 */
class Dispatcher(
    view: RecyclerView,
    private val layoutInflater: LayoutInflater,
    private val onCardClick: (VoucherCardViewRenderer) -> Unit,
    private val onVoucherClick: (String, String) -> Unit,
) {
    private val adapter = SectionAdapter()
    private val rows = object : DelegateAdapter<VoucherInfo, BindableViewHolder<VoucherInfo>>() {
        override fun map(data: VoucherInfo): Any = data.voucherName + data.voucherCode

        override fun createViewHolder(parent: ViewGroup?): BindableViewHolder<VoucherInfo> {
            val row = PromotionBannerBinding.inflate(layoutInflater, parent, false).root
            return object : BindableViewHolder<VoucherInfo>(row) {
                override fun bind(item: VoucherInfo) {
                    row.setTitle(item.title)
                    row.setDescription(item.description)
                    row.setOnClickListener(ClickThrottle.throttledClick {
                        if (item.isCodeRequired) onVoucherClick(item.voucherName, item.voucherCode)
                        else onCardClick(VoucherCardViewRenderer(item.id, item.title, item.description, item.voucherName, item.voucherCode, item.subtitle))
                    })
                }
            }
        }
    }

    init {
        view.adapter = adapter
    }

    fun setItems(items: List<VoucherInfo>) = adapter.submitItems(items, rows)
}
