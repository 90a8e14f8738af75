/*
 * Shows story tiles in a list. Each tile loads its image with Glide, takes its colors from the
 * story and sends taps to onStoryClick.
 */
package app.ui.catalog

import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SectionAdapter
import app.adapter2.BindableViewHolder
import app.story2.StoryViewRenderer
import throttle.ClickThrottle
import com.bumptech.glide.Glide
import delegate.DelegateAdapter
import images.ImageOptions
import layouts.StoryItemBinding

class StoryListView(
    layoutInflater: LayoutInflater,
    view: RecyclerView,
    onStoryClick: (StoryViewRenderer) -> Unit
) {
    private val adapter = SectionAdapter()
    private val storyAdapter = StoryAdapter(layoutInflater, onStoryClick)

    init {
        view.adapter = adapter
    }

    fun submitList(list: List<Any?>) {
        adapter.submitItems(list, storyAdapter)
    }

    private class StoryAdapter(
        private val inflater: LayoutInflater,
        private val storyClick: (StoryViewRenderer) -> Unit
    ) : DelegateAdapter<StoryViewRenderer, BindableViewHolder<StoryViewRenderer>>() {
        override fun map(data: StoryViewRenderer): Any {
            return data.id
        }

        override fun createViewHolder(parent: ViewGroup): BindableViewHolder<StoryViewRenderer> {
            val binding = StoryItemBinding.inflate(inflater, parent, false)
            return StoryHolder(binding)
        }

        inner class StoryHolder(
            private val binding: StoryItemBinding
        ) : BindableViewHolder<StoryViewRenderer>(binding.root) {
            override fun bind(data: StoryViewRenderer) {
                bindStory(data)
            }

            /**
             * This runs on every bind, so a recycled holder gets a new image request and a new
             * click listener that captures this story.
             */
            fun bindStory(data: StoryViewRenderer) {
                Glide.with(binding.root).load(data.smallImageUrl).apply(ImageOptions.get()).into(binding.image)
                binding.title.text = data.title
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, so both color fields must hold valid colors.
                binding.root.setBackgroundColor(Color.parseColor(data.backgroundColor))
                binding.title.setTextColor(Color.parseColor(data.textColor))
                binding.root.setOnClickListener {
                    // Ignore taps that come within 500 ms of the last accepted one.
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // lastClickTime lives in ClickThrottle and is shared with the confirm screen's
                    // buttons, so a tap here is also dropped within 500 ms of an accepted tap
                    // there. A negative elapsed value falls outside 0..500 and lets the tap
                    // through.
                    val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
                    if (elapsed in 0L..500L) {
                        return@setOnClickListener
                    }
                    ClickThrottle.lastClickTime = elapsedRealtime
                    storyClick.invoke(data)
                }
            }
        }
    }
}
