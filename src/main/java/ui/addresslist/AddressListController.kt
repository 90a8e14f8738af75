/*
 * Shows a list of LocationItem rows in a RecyclerView through an EasyAdapter. The constructor
 * attaches the adapter and the offset and divider decorations once. After that, setItems hands
 * each new list to the single AddressAdapter controller. Its view holders fill in the name and a
 * selected or unselected icon, and report clicks to the caller's callback, with rapid repeat
 * clicks dropped.
 */
package ui.addresslist

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import throttle.ClickThrottle
import databinding.ItemAddressBinding
import decor.DecorBuilder
import icons.Icons
import model.location.LocationItem
import otp.OtpDrawables
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import app.adapter2.BindableViewHolder

class AddressListController(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onClick: (location: LocationItem) -> Unit
) {
    private val adapter = EasyAdapter()
    private val addressAdapter = AddressAdapter(layoutInflater, onClick)

    init {
        view.adapter = adapter
        view.addItemDecoration(
            DecorBuilder()
                .addOffsetDecor(ItemOffsetsDecoration())
                .addDrawDecor(DividerDecoration())
                .build()
        )
    }

    /**
     * A null list leaves the rows that are shown unchanged, while an empty list clears them.
     */
    fun setItems(addresses: List<LocationItem>?) {
        addresses?.also {
            adapter.setData(it, addressAdapter)
        }
    }

    private class AddressAdapter(
        private val layoutInflater: LayoutInflater,
        private val onAddressClick: (LocationItem) -> Unit
    ) : BindableItemController<LocationItem, AddressAdapter.AddressViewHolder>() {

        /**
         * Each row is identified by the location's id, not by its position.
         */
        override fun getItemId(data: LocationItem): Any = data.id

        override fun createViewHolder(parent: ViewGroup): AddressViewHolder {
            val binding = ItemAddressBinding.inflate(layoutInflater, parent, false)
            return AddressViewHolder(binding)
        }

        inner class AddressViewHolder(
            private val viewHolderBinding: ItemAddressBinding
        ) : BindableViewHolder<LocationItem>(viewHolderBinding.root) {

            override fun bind(data: LocationItem) {
                bindAddress(data)
            }

            fun bindAddress(data: LocationItem) {
                viewHolderBinding.root.setOnClickListener {
                    val now = SystemClock.elapsedRealtime()
                    // The last accepted click time is read from and written to ClickThrottle, not
                    // to this holder, so one value is shared by every row. For example, with
                    // lastClickTime 1000, a click at 1400 gives 400 and is ignored, and a click at
                    // 1501 gives 501 and runs the callback. A negative gap, where the clock is
                    // behind the stored time, is also accepted.
                    val sinceLastClick = now - ClickThrottle.lastClickTime
                    // clicks within 500 ms of the previous accepted one are ignored
                    if (sinceLastClick < 0L || sinceLastClick >= 501L) {
                        ClickThrottle.lastClickTime = now
                        onAddressClick(data)
                    }
                }
                viewHolderBinding.addressName.text = data.name
                // The selected flag chooses the icon, so rebinding after setItems updates the
                // marker.
                val icon = if (data.isSelected) {
                    ContextCompat.getDrawable(viewHolderBinding.root.context, Icons.ic_selected)
                } else {
                    ContextCompat.getDrawable(viewHolderBinding.root.context, OtpDrawables.ic_unselected)
                }

                // The icon goes in the end slot, after the name in the reading direction, and is
                // sized to its intrinsic bounds.
                viewHolderBinding.addressName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
            }
        }
    }
}
