/*
 * A vertical layout made of a tappable header and a body text that the tap shows or hides. A
 * header click flips one expanded flag through setExpanded. setExpanded then redraws the body
 * visibility and the header's arrow, and after that notifies expansionListener. The header and
 * body texts come from XML attributes during construction or from the public setters later.
 */
package uz.korzinka.go.feature.loyalty.advantages.view

import uz.korzinka.go.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible

class AdvantagesExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This receives the new state after each real change. It is never called at construction,
     * because the initial state is drawn without going through setExpanded.
     */
    var expansionListener: ((Boolean) -> Unit)? = null

    private var expanded = false

    private val headerView: TextView

    private val contentView: TextView

    init {
        orientation = VERTICAL

        LayoutInflater.from(context).inflate(R.layout.loyalty_advantages_expandable, this, true)

        headerView = findViewById(R.id.loyaltyAdvantages_expandable_header)
        contentView = findViewById(R.id.loyaltyAdvantages_expandable_content)

        headerView.setOnClickListener(this::onHeaderClick)

        // This runs while expanded is still false, so the view starts with the body hidden and the
        // down arrow showing.
        updateViews()

        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyle: Int) {
        // When the view is built from code there are no attrs, so the layout's own texts stay.
        if (attrs == null) return

        val array = context.obtainStyledAttributes(attrs, R.styleable.LoyaltyAdvantagesExpandable, defStyle, 0)

        val headerTextResId = array.getResourceId(R.styleable.LoyaltyAdvantagesExpandable_headerText, 0)
        val contentTextResId = array.getResourceId(R.styleable.LoyaltyAdvantagesExpandable_contentText, 0)

        // A resource id of 0 means the attribute is absent, so the layout text is kept.
        if (headerTextResId != 0) setHeaderText(headerTextResId)
        if (contentTextResId != 0) setContentText(contentTextResId)

        array.recycle()
    }

    private fun onHeaderClick(view: View) {
        toggle()
    }

    private fun toggle() {
        setExpanded(!expanded)
    }

    /**
     * The arrow goes in the end slot of the header text. It is relative, so in right-to-left
     * layouts it moves to the left.
     */
    private fun updateViews() {
        contentView.isVisible = expanded
        headerView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0,
            if (expanded) R.drawable.ic_loyalty_up else R.drawable.ic_loyalty_down, 0
        )
    }

    fun setContentText(@StringRes resId: Int) {
        contentView.setText(resId)
    }

    fun setContentText(text: CharSequence) {
        contentView.text = text
    }

    fun setExpanded(expanded: Boolean) {
        // This early return keeps the listener from firing when nothing changes. For example,
        // setExpanded(false) on a collapsed view does nothing.
        if (this.expanded == expanded) return

        this.expanded = expanded

        updateViews()

        // The views are already updated when the listener runs, so it sees them in their new
        // state.
        expansionListener?.invoke(this.expanded)
    }

    fun setHeaderText(@StringRes resId: Int) {
        headerView.setText(resId)
    }

    fun setHeaderText(text: CharSequence) {
        headerView.text = text
    }
}
