/*
 * Shows items as a RecyclerView list of buttons, each labelled with the item's title. A
 * SectionAdapter is attached at construction, and setItems passes it each list with one delegate
 * that inflates ButtonBinding rows and reduces items to their ids. Taps reach onClick only when
 * they pass a time check against ClickThrottle.
 */
package app.loyalty2

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import throttle.ClickThrottle
import app.ui.binding3.ButtonBinding
import delegate.DelegateAdapter
import app.adapter2.BindableViewHolder
import app.model4.Item
import app.adapter.SectionAdapter

class PlainCardList(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onClick: (Item) -> Unit
) {
    private val adapter = SectionAdapter()
    private val itemAdapter = PlainCardAdapter(layoutInflater, onClick)

    init {
        view.setAdapter(adapter)
    }

    fun setItems(list: List<Item>) {
        adapter.submitItems(list, itemAdapter)
    }

    private class PlainCardAdapter(
        private val inflater: LayoutInflater,
        private val onClick: (Item) -> Unit
    ) : DelegateAdapter<Item, BindableViewHolder<Item>>() {

        override fun createViewHolder(parent: ViewGroup): PlainCardViewHolder {
            val binding = ButtonBinding.inflate(inflater, parent, false)
            return PlainCardViewHolder(binding)
        }

        override fun map(data: Item): Any {
            return data.id
        }

        inner class PlainCardViewHolder(private val binding: ButtonBinding) : BindableViewHolder<Item>(binding.root) {
            override fun bind(data: Item) {
                val item = data
                binding.root.setText(item.title)
                binding.root.setOnClickListener {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // ClickThrottle is called statically, so every button here shares one
                    // last-click time and a tap on any of them blocks the others.
                    val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
                    // Taps within 500 ms of the previous accepted tap are ignored
                    if (0L > sinceLastClick || sinceLastClick >= 501L) {
                        // Only accepted taps move the stored time: with it at 1000, a tap at 1400
                        // (gap 400) is dropped, one at 1501 (gap 501) passes and stores 1501; a
                        // negative gap also passes.
                        ClickThrottle.updateLastClickTime(elapsedRealtime)
                        onClick(item)
                    }
                }
            }
        }
    }
}
