/*
 * Shows promotion sections as pages of a snapping RecyclerView: a PagerSnapHelper reports the page
 * in view through onChangePosition, and scrollToPosition lets the caller jump to a page.
 * setSections wraps the promotions, discounts and vouchers sections in that order and submits them
 * to a SectionAdapter. Each page inflates a PromotionListBinding whose inner list gets its own
 * PromotionListController for the section's items.
 */
package app.promotion.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import delegate.DelegateAdapter
import dordator.PromotionListBinding
import promotion.model.PromotionDataItems
import promotion.model.PromotionItem
import app.adapter.SectionAdapter
import app.adapter.WrapperList
import uz.korzinka.go.ui.view.recycler.SnapRecyclerView
import app.adapter2.BindableViewHolder

class SectionPromotionController(
    view: SnapRecyclerView,
    layoutInflater: LayoutInflater,
    onPromotionClick: (Int) -> Unit,
    onVoucherClick: (title: String, code: String) -> Unit,
    onChangePosition: (Int) -> Unit
) {
    private val adapter = SectionAdapter()
    /**
     * The layout manager is read once at construction, so scrollToPosition uses whichever manager
     * the view had then.
     */
    private val layoutManager = view.layoutManager
    private val promotionAdapter = PromotionSectionAdapter(
        inflater = layoutInflater,
        onPromotionClick = onPromotionClick,
        onVoucherClick = onVoucherClick
    )
    private val decoration = PagerSnapHelper()

    init {
        view.adapter = adapter
        view.attachSnapHelper(decoration, onChangePosition)
    }

    fun scrollToPosition(position: Int) {
        // With no layout manager this call does nothing.
        layoutManager?.scrollToPosition(position)
    }

    fun setSections(data: PromotionDataItems) {
        // A new list is built on every call, so the sections shown are replaced as a whole.
        val sections = WrapperList.empty()
        // All three sections share one delegate, and they appear in the order they are appended
        // here.
        sections.appendItem(data.promotions, promotionAdapter)
        sections.appendItem(data.discounts, promotionAdapter)
        sections.appendItem(data.vouchers, promotionAdapter)
        adapter.submitList(sections)
    }

    private class PromotionSectionAdapter(
        val inflater: LayoutInflater,
        val onPromotionClick: (Int) -> Unit,
        val onVoucherClick: (title: String, code: String) -> Unit
    ) : DelegateAdapter<Any, PromotionSectionAdapter.SectionViewHolder>() {

        override fun map(item: Any): Any = Unit

        override fun createViewHolder(group: ViewGroup?) = SectionViewHolder(
            PromotionListBinding.inflate(inflater, group, false)
        )

        inner class SectionViewHolder(
            private val binding: PromotionListBinding
        ) : BindableViewHolder<Any>(binding.root) {

            override fun bind(data: Any) {
                binding.bindSection(data as PromotionDataItems.SectionData)
            }

            private fun PromotionListBinding.bindSection(data: PromotionDataItems.SectionData) {
                // A new controller is made on every bind, which sets a fresh SectionAdapter on
                // itemList; the cast is unchecked, so a wrong element type fails only when a row
                // binds it.
                PromotionListController(
                    view = itemList,
                    layoutInflater = inflater,
                    onPromotionClick = onPromotionClick,
                    onVoucherClick = onVoucherClick
                ).setPromotions(data.list as List<PromotionItem>)
                // The first string of emptyStrings is the title and the second the subtitle; the
                // header shows them only for an empty section.
                subtitleView.text = data.emptyStrings.second
                titleView.text = data.emptyStrings.first
                headerLayout.isVisible = data.isEmptySection
            }
        }
    }
}
