/*
 * Renders one category row per item and lets the user pick one. Each holder is inflated from
 * CategoryItemBinding and is bound again on reuse. Binding attaches a throttled click that reports
 * the holder's current adapter position. It also recolors the icon, arrow and title from the
 * item's isSelected flag.
 */
package app.ui.home

import app.databinding.CategoryItemBinding
import app.renderer.CategoryItemViewRenderer
import app.res.colors.ColorValues
import delegate.DelegateAdapter
import throttle.ClickThrottle
import app.adapter2.BindableViewHolder
import android.content.res.ColorStateList
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat

class CategoryAdapter(
    private val layoutInflater: LayoutInflater,
    private val onCategoryClick: (position: Int) -> Unit
) : DelegateAdapter<CategoryItemViewRenderer, CategoryAdapter.CategoryViewHolder>() {

    override fun map(item: CategoryItemViewRenderer) = item.id

    override fun createViewHolder(parent: ViewGroup): CategoryViewHolder {
        // Passing false for attachToParent leaves attaching the row to the RecyclerView, while
        // parent still supplies the layout params.
        val binding = CategoryItemBinding.inflate(layoutInflater, parent, false)
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(
        private val binding: CategoryItemBinding
    ) : BindableViewHolder<CategoryItemViewRenderer>(binding.root) {

        override fun bind(data: CategoryItemViewRenderer) = with(binding) {
            // The last click time lives in ClickThrottle, which every adapter in these files reads
            // and updates, so a click on any of their rows within the window also blocks a click
            // here.
            root.setOnClickListener {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime()
                // ignore clicks that follow the previous one within 500 ms
                if (sinceLastClick < 0L || sinceLastClick >= 501L) {
                    ClickThrottle.updateLastClickTime(elapsedRealtime)
                    // adapterPosition is read when the click happens, not at bind time, so it
                    // follows later moves; it is RecyclerView.NO_POSITION (-1) when the holder has
                    // left the adapter.
                    onCategoryClick(adapterPosition)
                }
            }
            // Selected rows use red as the accent and white as the contrast color; other rows use
            // colorPrimary and backgroundColor.
            val mainColor = ContextCompat.getColor(
                root.context,
                if (data.isSelected) ColorValues.red else ColorValues.colorPrimary
            )
            val backgroundColor = ContextCompat.getColor(
                root.context,
                if (data.isSelected) ColorValues.white else ColorValues.backgroundColor
            )
            iconView.imageTintList = ColorStateList.valueOf(mainColor)
            arrowView.imageTintList = ColorStateList.valueOf(mainColor)
            // The title inverts the pair: its background takes the accent, and its text takes the
            // contrast color, so a selected title shows white text on red.
            titleView.setBackgroundColor(mainColor)
            titleView.setTextColor(backgroundColor)
            titleView.text = data.title
        }
    }
}
