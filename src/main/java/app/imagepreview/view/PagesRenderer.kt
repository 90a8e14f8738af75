/*
 * Shows a list of image strings that Glide loads as full-size horizontal pages in a RecyclerView,
 * and reports which page has settled. The init block sets up a horizontal layout manager, the
 * adapter and a PagerSnapHelper, then a scroll listener that reads the visible page once scrolling
 * stops. render replaces the whole list.
 */
package app.imagepreview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Shows the images of the preview as full-width pages in [recycler], one page per swipe, and tells
 * [onPageChanged] the index of the page that settles after a swipe.
 */
class PagesRenderer(
    private val layoutInflater: LayoutInflater,
    private val recycler: RecyclerView,
    private val onPageChanged: (Int) -> Unit,
) {
    private val adapter = PagesAdapter()
    private val layoutManager = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)

    init {
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
        // Snapping lands each swipe on one page, so a completely visible item exists once
        // scrolling goes idle.
        PagerSnapHelper().attachToRecyclerView(recycler)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // Mid-swipe no page may be fully visible; that gives NO_POSITION, which is skipped
                // below.
                val page = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (page != RecyclerView.NO_POSITION) onPageChanged(page)
            }
        })
    }

    fun render(images: List<String>) {
        adapter.images = images
        // Every page is rebound, so each visible page starts a new Glide load even if its string
        // is unchanged.
        adapter.notifyDataSetChanged()
    }

    private inner class PagesAdapter : RecyclerView.Adapter<PageHolder>() {
        var images: List<String> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val image = ImageView(layoutInflater.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return PageHolder(image)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            Glide.with(holder.image).load(images[position]).into(holder.image)
        }

        override fun getItemCount(): Int = images.size
    }

    private class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
