package status

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter.WrapperList
import app.adapter2.SimpleViewHolder
import app.status2.LoadState
import items.ItemSlot

/**
 * A paged list: the wrapped items, then one status row made by [statusAdapter] that shows the
 * list's [LoadState] (more loading, complete, failed). While more is loading, each time the status
 * row is bound after the first page (and still READY once laid out) [onStatusShown] runs, so the next
 * page is asked for when the end comes into view.
 */
class StatusAdapter(
    private val statusAdapter: BaseAdapter,
    private val onStatusShown: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemsAdapter = SectionAdapter()
    private val concat = ConcatAdapter(itemsAdapter, statusAdapter)

    init {
        statusAdapter.listener = Listener { state ->
            // Not before the first page has come: while it loads the list is empty.
            if (state == LoadState.READY && itemsAdapter.itemCount > 0) onStatusShown?.invoke()
        }
        concat.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }
        })
    }

    /** The wrapped item at an adapter position, or null at the status row. */
    fun getWrapper(position: Int): ItemSlot? =
        if (position in 0 until itemsAdapter.itemCount) itemsAdapter.getItem(position) else null

    fun updateWrappers(wrappers: WrapperList<ItemSlot>, state: LoadState) {
        itemsAdapter.submitList(wrappers)
        setLoadState(state)
    }

    fun setLoadState(state: LoadState) {
        statusAdapter.state = state
    }

    override fun getItemCount(): Int = concat.itemCount

    override fun getItemViewType(position: Int): Int = concat.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        concat.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        concat.onBindViewHolder(holder, position)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = concat.onViewRecycled(holder)

    /** Told the state each time the status row is bound. */
    fun interface Listener {
        fun onStatusBound(state: LoadState)
    }

    /** Makes the one status row and rebinds it when the state changes. */
    abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        internal var listener: Listener = Listener { }

        var state: LoadState = LoadState.READY
            set(value) {
                field = value
                notifyItemChanged(0)
            }

        abstract fun createViewHolder(parent: ViewGroup, listener: Listener): BaseViewHolder

        final override fun getItemCount(): Int = 1

        final override fun getItemViewType(position: Int): Int = javaClass.name.hashCode()

        final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            createViewHolder(parent, listener)

        final override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.bind(state)
            // Told after the layout pass, as a load that starts here changes the list.
            val bound = state
            holder.itemView.post { if (state == bound) listener.onStatusBound(bound) }
        }
    }

    abstract class BaseViewHolder(parent: ViewGroup, @LayoutRes layout: Int) :
        SimpleViewHolder(parent, layout) {

        abstract fun bind(state: LoadState)
    }
}
