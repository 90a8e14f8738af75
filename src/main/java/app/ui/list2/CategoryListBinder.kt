/*
 * Connects a RecyclerView to a SectionAdapter that shows category rows through one
 * CategoryDelegate. The constructor attaches the adapter, and submitCategories then hands each
 * non-null list to it together with that delegate. Every item is cast to StoreTypeItemRenderer.
 * map returns its storeTypeId, and bind colors the label and both icons by its selected state. A
 * row click passes the row's adapter position to the callback, throttled through the same
 * ClickThrottle timestamp that ItemListBinder uses, so a click in either list briefly blocks
 * clicks in both.
 */
package app.ui.list2

import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import delegate.DelegateAdapter
import app.adapter2.BindableViewHolder
import app.callback.IntCallback
import app.store.renderer.StoreTypeItemRenderer
import colors.OtpColors
import app.ui.binding12.ImageTitleBinding
import throttle.ClickThrottle

class CategoryListBinder(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onCategoryClick: IntCallback
) {
    private val adapter = SectionAdapter()

    private val delegate = CategoryDelegate(layoutInflater, onCategoryClick)

    init {
        view.adapter = adapter
        // Nested scrolling is off here, while ItemListBinder turns it on for its list.
        view.setNestedScrollingEnabled(false)
    }

    fun submitCategories(items: List<Any>?) {
        // A null list is ignored and the current rows stay shown. An empty list is still passed
        // on.
        if (items != null) {
            adapter.submitItems(items, delegate)
        }
    }

    private class CategoryDelegate(
        private val layoutInflater:LayoutInflater,
        private val onCategoryClick:IntCallback
    ):DelegateAdapter<Any, CategoryDelegate.CategoryViewHolder>() {
        /**
         * The cast throws ClassCastException for any item that is not a StoreTypeItemRenderer.
         */
        override fun map(o:Any):Any? = getTitle(o as StoreTypeItemRenderer)

        override fun createViewHolder(parent:ViewGroup):CategoryViewHolder =
                CategoryViewHolder(ImageTitleBinding.inflate(layoutInflater, parent, false))

        protected fun getTitle(data:StoreTypeItemRenderer):Any? {return data.storeTypeId}

        inner class CategoryViewHolder(private val viewHolderBinding: ImageTitleBinding):
                BindableViewHolder<Any>(viewHolderBinding.root)
        {
                override fun bind(o:Any) {bindCategory(o as StoreTypeItemRenderer)}

                fun bindCategory(data:StoreTypeItemRenderer)
                {
                        // The listener is set again on every bind because rows are recycled, so it
                        // always belongs to the current data.
                        viewHolderBinding.getRoot().setOnClickListener(object: View.OnClickListener {
                        public override fun onClick(v:View) {
                            // Ignore clicks that follow the previous one within 500 ms
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
                            // Last accepted click at 10000 ms: a click at 10400 gives 400 and is
                            // dropped, and one at 10501 passes. A negative gap, with the clock
                            // behind the stored time, also passes.
                            if (0L > sinceLastClick || sinceLastClick >= 501L)
                            {
                                    // Only accepted clicks move the timestamp, so dropped clicks
                                    // do not extend the wait.
                                    ClickThrottle.updateLastClickTime(elapsedRealtime)
                                    // The position is read at click time, not bind time. It can be
                                    // RecyclerView.NO_POSITION (-1) when the row has no valid
                                    // position.
                                    onCategoryClick.invoke(
                                            this@CategoryViewHolder.getAdapterPosition())
                            }
                        }
                    })
                        // Selected rows use primary with onPrimary text, and the others use
                        // surface with onSurface text.
                        val backgroundTintColor:Int
                        if (data.isSelected)
                        {
                                backgroundTintColor = ContextCompat.getColor(
                                        viewHolderBinding.getRoot().getContext(), OtpColors.primary)
                        }
                        else
                                backgroundTintColor = ContextCompat.getColor(
                                        viewHolderBinding.getRoot().getContext(), OtpColors.surface)
                        val textColor:Int
                        if (data.isSelected)
                        {
                                textColor = ContextCompat.getColor(
                                        viewHolderBinding.getRoot().getContext(), OtpColors.onPrimary)
                        }
                        else
                                textColor = ContextCompat.getColor(
                                        viewHolderBinding.getRoot().getContext(), OtpColors.onSurface)
                        // Both icons are tinted with the same color that fills the label
                        // background.
                        viewHolderBinding.iconRight.setImageTintList(
                                ColorStateList.valueOf(backgroundTintColor))
                        viewHolderBinding.iconLeft.setImageTintList(
                                ColorStateList.valueOf(backgroundTintColor))
                        viewHolderBinding.labelText.setBackgroundColor(backgroundTintColor)
                        viewHolderBinding.labelText.setTextColor(textColor)
                        viewHolderBinding.labelText.setText(data.storeTypeName)
                }
        }
    }
}
