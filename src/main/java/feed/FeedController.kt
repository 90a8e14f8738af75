/*
 * Drives a RecyclerView feed of FeedbackItem rows through one StatusAdapter, which holds the
 * wrapped rows together with a load state. showItems chooses between a list of rows, a single
 * header row, or no rows, and passes the result to the adapter. ItemAdapter binds each row's text,
 * up to three images, an extra-image count and an unread marker. Row clicks pass through a time
 * throttle that reads and writes ClickThrottle.lastClickTime before onFeedbackClick is called.
 */
package feed

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WrapperList
import app.adapter2.BindableViewHolder
import app.adapter2.SimpleViewHolder
import app.status2.LoadState
import status.StatusAdapter
import app.ui.binding7.FeedbackItemBinding
import throttle.ClickThrottle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import delegate.DelegateAdapter
import delegate.ViewHolderFactory
import feedback.FeedbackItem
import resource.ids.gamma.ColorIds
import strings.OtpStrings

internal class FeedController(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onShowMore: () -> Unit,
    onFeedbackClick: (FeedbackItem) -> Unit
) {
    /**
     * The trailing lambda is the StatusAdapter callback; it forwards straight to onShowMore and
     * keeps no state of its own.
     */
    private val adapter: StatusAdapter = StatusAdapter(
        FeedViewHolderFactory()
    ) {
        onShowMore()
    }

    /**
     * itemAdapter and headerAdapter are created once and reused by every showItems call.
     */
    private val itemAdapter: ItemAdapter = ItemAdapter(
        inflater = layoutInflater,
        onFeedbackClick = onFeedbackClick
    )

    private val headerAdapter: HeaderAdapter = HeaderAdapter()

    init {
        // The adapter is attached during construction, so showItems can be called as soon as the
        // controller exists.
        view.adapter = adapter
    }

    /**
     * A null list sets COMPLETE and shows no rows. A non-empty list shows one row per item with
     * READY. An empty list shows only the header row with COMPLETE.
     */
    fun showItems(items: List<FeedbackItem>?) {
        if (items == null) {
            // The load state is set here and then passed again to updateWrappers with the same
            // value.
            adapter.setLoadState(LoadState.COMPLETE)
            adapter.updateWrappers(WrapperList.wrapAll(emptyList<FeedbackItem>(), itemAdapter), LoadState.COMPLETE)
        } else if (items.isNotEmpty()) {
            adapter.updateWrappers(WrapperList.wrapAll(items, itemAdapter), LoadState.READY)
        } else {
            // An empty WrapperList with the header factory appended gives a single header row and
            // no item rows.
            val updatedItems = WrapperList
                .empty()
                .appendFactory(headerAdapter)
            adapter.updateWrappers(updatedItems, LoadState.COMPLETE)
        }
    }

    private class FeedViewHolderFactory : StatusAdapter.BaseAdapter() {

        /**
         * The listener parameter is not used; the holder is built from the parent alone.
         */
        override fun createViewHolder(parent: ViewGroup, listener: StatusAdapter.Listener): FeedStatusViewHolder {
            return FeedStatusViewHolder(parent)
        }

        class FeedStatusViewHolder(parent: ViewGroup) :
            StatusAdapter.BaseViewHolder(parent, ColorIds.colorFour) {
            /**
             * The body is empty, so the status holder shows the same content for every LoadState.
             */
            override fun bind(state: LoadState) {}
        }
    }

    class HeaderAdapter : ViewHolderFactory() {
        override fun createViewHolder(parent: ViewGroup): HeaderViewHolder {
            return HeaderViewHolder(parent)
        }

        class HeaderViewHolder(parent: ViewGroup) :
            SimpleViewHolder(parent, ColorIds.colorOne)
    }

    private class ItemAdapter(
        private val inflater: LayoutInflater,
        private val onFeedbackClick: (FeedbackItem) -> Unit
    ) : DelegateAdapter<FeedbackItem, ItemAdapter.ItemViewHolder>() {

        override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
            val binding = FeedbackItemBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }

        /**
         * Rows are identified by FeedbackItem.id.
         */
        override fun map(data: FeedbackItem): Any = data.id

        inner class ItemViewHolder(private val binding: FeedbackItemBinding) : BindableViewHolder<FeedbackItem>(binding.root) {
            override fun bind(data: FeedbackItem) {
                binding.root.setOnClickListener {
                    // Ignores repeated clicks within 500 ms of the last accepted one
                    val now = SystemClock.elapsedRealtime()
                    // If lastClickTime is ahead of now, elapsed is negative and the click is
                    // accepted.
                    val elapsed = now - ClickThrottle.lastClickTime
                    // With the last accepted click at 1000 ms, a click at 1500 gives 500 and is
                    // dropped. A click at 1501 is accepted and becomes the new mark.
                    if (0L > elapsed || elapsed >= 501L) {
                        ClickThrottle.lastClickTime = now
                        onFeedbackClick(data)
                    }
                }

                binding.dateView.text = data.date
                binding.descriptionView.text = data.message

                val images = data.messageImages
                // Null and empty lists take the else branch, which hides every image view with
                // GONE.
                if (!images.isNullOrEmpty()) {
                    images.getOrNull(0)?.let {
                        binding.imageView.visibility = View.VISIBLE

                        Glide.with(binding.root)
                            .load(it)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.imageView)
                    }

                    images.getOrNull(1)?.let {
                        binding.thumbnailView.visibility = View.VISIBLE

                        Glide.with(binding.root)
                            .load(it)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.thumbnailView)
                    } ?: run {
                        // INVISIBLE rather than GONE keeps the thumbnail's space in the layout
                        // when there is no second image.
                        binding.thumbnailView.visibility = View.INVISIBLE
                    }

                    images.getOrNull(2)?.let {
                        binding.card.visibility = View.VISIBLE

                        Glide.with(binding.root)
                            .load(it)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.iconView)

                        // This counts the images beyond the three shown. With five images, count
                        // is 2 and the title shows the extraImages string formatted with 2.
                        val count = images.size - 3
                        if (count > 0) {
                            binding.titleView.visibility = View.VISIBLE
                            binding.titleView.text = binding.root.context.getString(OtpStrings.extraImages, count)
                        } else {
                            binding.titleView.visibility = View.GONE
                        }
                    } ?: run {
                        // Without a third image, the card is hidden but still takes up its space.
                        binding.card.visibility = View.INVISIBLE
                    }

                } else {
                    binding.imageView.visibility = View.GONE
                    binding.thumbnailView.visibility = View.GONE
                    binding.card.visibility = View.GONE
                    binding.titleView.visibility = View.GONE
                }


                // The unread marker is shown only when isRead is false.
                binding.statusView.visibility = if (data.isRead) View.GONE else View.VISIBLE
            }
        }
    }
}
