/*
 * Shows a list of Banner items as TagView chips that wrap onto new lines when a line fills. Each
 * call to setTags clears the row and rebuilds it in list order, so an empty list leaves it empty.
 */
package uz.korzinka.go.ui.view.product.tag

import android.content.Context
import android.util.AttributeSet
import banner.Banner
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import theme.R
import ui.tagview.TagView

class PromotionTagsFlowRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.promotionTagsFlowRowStyle
) : FlexboxLayout(context, attrs, defStyle) {

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setTags(tags: List<Banner>) {
        removeAllViews()
        tags.forEach { addTagView(it) }
    }

    private fun addTagView(tag: Banner) {
        addView(TagView(context).apply { setData(tag) })
    }
}
