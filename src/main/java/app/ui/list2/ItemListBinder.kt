/*
 * Connects a scrollable RecyclerView to a SectionAdapter that shows store rows through one
 * ItemDelegate. submitItems forwards each non-null list with the delegate, and hasItems reports
 * whether the adapter holds any rows. Every item is cast to StoreListItemRenderer and shown as a
 * name plus a status text. The status is colored by whether the store is open. A row click reports
 * the store's id string, gated by the ClickThrottle timestamp that CategoryListBinder also reads
 * and updates.
 */
package app.ui.list2

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import delegate.DelegateAdapter
import app.adapter2.BindableViewHolder
import colors.OtpColors
import app.ui.binding12.TextPairBinding
import throttle.ClickThrottle

class ItemListBinder(layoutInflater:LayoutInflater, view:RecyclerView, onItemSelected:(String) -> Unit)
{
        private val adapter = SectionAdapter()
        private val delegate = ItemDelegate(layoutInflater, onItemSelected)

        init
        {
                view.adapter = adapter
                view.setNestedScrollingEnabled(true)
        }

        /**
         * Compares the adapter's current itemCount with zero.
         */
        fun hasItems():Boolean = adapter.itemCount != 0

        fun submitItems(list:List<Any>?)
        {
                // A null list leaves the shown rows untouched. An empty list is forwarded as is.
                if (list != null)
                {
                        adapter.submitItems(list, delegate)
                }
        }

        private class ItemDelegate(
            private val layoutInflater:LayoutInflater,
            private val onItemSelected:(String) -> Unit
        ):DelegateAdapter<Any, ItemDelegate.ItemViewHolder>()
        {
                /**
                 * map returns the item's id. The cast throws ClassCastException for any other item
                 * type.
                 */
                override fun map(o:Any):Any? = getLabel(o as (app.store.renderer.StoreListItemRenderer))

                override fun createViewHolder(parent:ViewGroup):ItemViewHolder
                {
                        val binding = TextPairBinding.inflate(layoutInflater, parent, false)
                        return ItemViewHolder(binding)
                }

                protected fun getLabel(data:app.store.renderer.StoreListItemRenderer):kotlin.String
                {
                        return data.id
                }

                inner class ItemViewHolder(private val viewBinding:TextPairBinding):
                        BindableViewHolder<Any>(viewBinding.root)
                {
                        override fun bind(o:Any):kotlin.Unit =
                                bindItem(o as (app.store.renderer.StoreListItemRenderer))

                        fun bindItem(data:app.store.renderer.StoreListItemRenderer)
                        {
                                // The listener is replaced on each bind, so it captures the data
                                // of the item this recycled row now shows.
                                viewBinding.root.setOnClickListener(object: View.OnClickListener {
                                    public override fun onClick(v:View)
                                    {
                                            // Ignore clicks that follow the previous one within 500 ms
                                            val elapsedRealtime = SystemClock.elapsedRealtime()
                                            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
                                            // After an accepted click at 2000 ms, a click at 2500
                                            // gives 500 and is ignored, and one at 2501 goes
                                            // through.
                                            if (0L > sinceLastClick || sinceLastClick >= 501L)
                                            {
                                                    // Only accepted clicks store a new time.
                                                    ClickThrottle.updateLastClickTime(elapsedRealtime)
                                                    // The id comes from the data captured at bind, not
                                                    // from the adapter position, so it still names the
                                                    // same store if the rows move.
                                                    onItemSelected.invoke(data.id)
                                            }
                                    }
                                })
                                viewBinding.firstText.setText(data.storeName)
                                // An open store's status is shown in positive, and a closed one in
                                // primary.
                                viewBinding.secondText.setTextColor(
                                        if (data.isCurrentlyOpen)
                                        {
                                                ContextCompat.getColor(
                                                        viewBinding.root.getContext(), OtpColors.positive)
                                        }
                                        else
                                                ContextCompat.getColor(viewBinding.root.getContext(),
                                                        OtpColors.primary)
                                )
                                viewBinding.secondText.setText(data.storeStatus)
                        }
                }
        }
}
