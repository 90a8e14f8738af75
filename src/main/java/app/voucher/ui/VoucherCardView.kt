/*
 * Provides a card view that inflates a voucher layout into itself and lets callers set its title,
 * description, colours, image, button texts and click handlers. Every click handler reads and
 * writes the same ClickThrottle.lastClickTime, so taps are debounced across all of its controls
 * and any other code that uses that timestamp. updateSecondaryState decides which of the primary
 * and secondary buttons is visible.
 */
package app.voucher.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import throttle.ClickThrottle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import strings.OtpStrings
import strings.PluralStrings
import uz.korzinka.go.ui.view.button.Button
import uz.korzinka.go.ui.view.button.SecondButton
import uz.korzinka.go.ui.view.button.TeritaryButton
import app.res.ids.LayoutIds
import app.res.ids.ViewIds

class VoucherCardView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val descriptionView: TextView
    private val cardView: CardView
    private val imageView: ImageView
    private val actionButton: TeritaryButton
    private val secondButton: SecondButton
    private val primaryButton: Button

    init {
        // Passing this as the root attaches the layout to this view, so the findViewById calls
        // below search inside it.
        val view = inflate(context, LayoutIds.voucherCard, this)

        titleView = view.findViewById(ViewIds.voucherCardTitle)
        descriptionView = view.findViewById(ViewIds.voucherCardDescription)
        cardView = view.findViewById(ViewIds.voucherCard)
        imageView = view.findViewById(ViewIds.voucherCardImage)
        actionButton = view.findViewById(ViewIds.voucherCardAction)
        secondButton = view.findViewById(ViewIds.voucherCardSecondary)
        primaryButton = view.findViewById(ViewIds.voucherCardPrimary)
    }

    /**
     * Applies the colour at once. Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse, and field then keeps its old value. The initial empty value is never parsed.
     */
    var titleTextColor: String = ""
        set(value) {
            titleView.setTextColor(toColorStateList(value))
            field = value
        }

    /**
     * Uses the same parsing rules as titleTextColor, and the colour fills the card background.
     */
    var cardBackgroundColor: String = ""
        set(value) {
            cardView.setCardBackgroundColor(toColorStateList(value))
            field = value
        }

    fun setTitle(title: CharSequence?) = run { titleView.text = title }

    fun getTitle(): CharSequence? = titleView.text
    private fun toColorStateList(value: String) = ColorStateList.valueOf(Color.parseColor(value))

    fun setDescription(description: CharSequence?) = run { descriptionView.text = description }

    fun getDescription(): CharSequence? = descriptionView.text

    fun loadImage(url: String) =
        Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)

    /**
     * The card and the action button both call onClick with the same id. For example, if
     * lastClickTime is 10000 ms, a tap at 10300 gives 300, which is inside 0..500, so it is
     * ignored. A tap at 10600 gives 600, so it fires. A negative gap also fires.
     */
    fun setOnActionClick(id: Any?, onClick: (Any?) -> Unit) {
        cardView.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
            // Ignore taps that come within 500 ms of the previous one
            if (sinceLastClick !in 0L..500L) {
                ClickThrottle.lastClickTime = elapsedRealtime
                onClick(id)
            }
        }
        actionButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
            if (sinceLastClick !in 0L..500L) {
                ClickThrottle.lastClickTime = elapsedRealtime
                onClick(id)
            }
        }
    }

    /**
     * Uses the same shared throttle as the action click, so a primary tap within 500 ms of a card
     * or secondary tap is dropped.
     */
    fun setOnPrimaryClick(id: Int, onClick: (Int) -> Unit) {
        primaryButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
            if (sinceLastClick !in 0L..500L) {
                ClickThrottle.lastClickTime = elapsedRealtime
                onClick(id)
            }
        }
    }

    fun setOnSecondaryClick(id: Int, onClick: (Int) -> Unit) {
        secondButton.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
            if (sinceLastClick !in 0L..500L) {
                ClickThrottle.lastClickTime = elapsedRealtime
                onClick(id)
            }
        }
    }

    /**
     * A positive amount picks the plural form and fills it in, so 3 shows the form for 3. Zero or
     * a negative amount shows the empty-action string instead.
     */
    fun updateActionText(amount: Int) {
        actionButton.setText(if (amount > 0) {
            resources.getQuantityString(PluralStrings.actionCount, amount, amount)
        } else {
            resources.getString(OtpStrings.actionEmpty)
        })
    }

    /**
     * Exactly one of the two buttons is visible: the primary button when isActive is true, and the
     * secondary button otherwise. The secondary label is updated either way, and that button is
     * disabled when points is 0.
     */
    fun updateSecondaryState(isActive: Boolean, points: Int) {
        secondButton.setSecondaryText(resources.getQuantityString(PluralStrings.secondaryCount, points, points))
        secondButton.isEnabled = points != 0
        secondButton.isVisible = !isActive
        primaryButton.isVisible = isActive
    }

}
