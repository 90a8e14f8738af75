/*
 * Builds the list's footer row under view type 4, which GridSpacingDecoration gives no offsets.
 * The expanded flag is fixed for the adapter, so every footer it creates gets the same text. In
 * expanded mode the footer also gets its own bottom padding.
 */
package app.ui.home

import strings.OtpStrings
import app.res.values.DimensionValues
import app.res.values.IdValues
import app.res.values.LayoutValues
import delegate.ViewHolderFactory
import app.adapter2.SimpleViewHolder
import android.view.ViewGroup
import android.widget.TextView

class FooterAdapter(private val expanded: Boolean) : ViewHolderFactory() {

    override fun getViewType() = 4

    override fun createViewHolder(parent: ViewGroup) = FooterViewHolder(parent)

    inner class FooterViewHolder(parent: ViewGroup): SimpleViewHolder(parent, LayoutValues.dialogLayout) {

        private val footerTextView = itemView.findViewById<TextView>(IdValues.pagerId)

        // The text is set once, in init, because nothing about it depends on an item; the holder
        // has no per-item bind here.
        init {
            if (expanded) {
                val padding = itemView.context.resources.getDimensionPixelSize(DimensionValues.radiusSmall)
                // Only the bottom padding changes, to the radiusSmall size; left, top and right
                // keep their inflated values.
                footerTextView.setPadding(footerTextView.paddingLeft, footerTextView.paddingTop, footerTextView.paddingRight, padding)
                footerTextView.setText(OtpStrings.footer_text_expanded)
            } else {
                footerTextView.setText(OtpStrings.footer_text)
            }
        }
    }
}
