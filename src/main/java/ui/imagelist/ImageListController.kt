/*
 * Shows a list of image strings in a RecyclerView and reports clicks on an image or on its close
 * button by item position. The controller attaches a SectionAdapter to the view when it is built,
 * then hands each submitted list to it together with the private ImageAdapter delegate, which
 * inflates, sizes and binds the item views. Clicks on both buttons are checked against the shared
 * ClickThrottle.lastClickTime, so a press on either button suppresses presses on the other within
 * the window.
 */
package ui.imagelist

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.ui.binding3.ImageButtonBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import delegate.DelegateAdapter
import throttle.ClickThrottle

class ImageListController(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onImageClick: (Int) -> Unit,
    onRemoveImageClick: (Int) -> Unit,
) {
    private val imageAdapter = ImageAdapter(
        layoutInflater = layoutInflater,
        onImageClick = onImageClick,
        onRemoveImageClick = onRemoveImageClick
    )

    private val adapter = SectionAdapter()

    init {
        view.adapter = adapter
    }

    /**
     * A null list returns before the adapter is touched, so the items already shown stay on
     * screen.
     */
    fun submitList(list: List<String>?) {
        adapter.submitItems(
            list ?: return,
            imageAdapter
        )
    }

    private class ImageAdapter(
        private val layoutInflater: LayoutInflater,
        private val onImageClick: (Int) -> Unit,
        private val onRemoveImageClick: (Int) -> Unit,
    ) : DelegateAdapter<String, ImageAdapter.ImageViewHolder>() {

        /**
         * Items are passed through unchanged, since each string is itself what Glide loads.
         */
        override fun map(data: String): String = data

        override fun createViewHolder(parent: ViewGroup?): ImageViewHolder {
            val binding = ImageButtonBinding.inflate(layoutInflater, parent, false)
            val view = binding.root
            // Without a parent the inflated layout's own width is kept; with a parent 1000 px
            // wide, each item gets 300 px.
            if (parent != null) {
                // Each image takes 30% of the list's width
                view.layoutParams.width = (parent.measuredWidth * 0.3f).toInt()
            }
            return ImageViewHolder(binding)
        }

        inner class ImageViewHolder(
            private val viewHolderBinding: ImageButtonBinding,
        ) : BindableViewHolder<String>(viewHolderBinding.root) {

            /**
             * Listeners are set again on every bind, and adapterPosition is read when the click
             * happens, so a recycled holder reports its current position.
             */
            override fun bind(data: String) {
                with(viewHolderBinding) {
                    imageView.setOnClickListener {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                        // Ignores clicks that come within 500 ms of the previous one
                        if (sinceLastClick !in 0L..500L) {
                            ClickThrottle.lastClickTime = elapsedRealtime
                            onImageClick(adapterPosition)
                        }
                    }
                    closeButton.setOnClickListener {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
                        // Uses the same shared timestamp as the image click, so the throttle spans
                        // both buttons.
                        if (sinceLastClick !in 0L..500L) {
                            ClickThrottle.lastClickTime = elapsedRealtime
                            onRemoveImageClick(adapterPosition)
                        }
                    }
                    // The crossfade runs each time a loaded drawable is set into the image view.
                    Glide.with(root)
                        .load(data)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView)
                }
            }
        }
    }
}
