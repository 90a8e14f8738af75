/*
 * Displays a loyalty-style card with a split balance, a card number, a title, a main-card marker
 * and an optional expand arrow, and forwards taps on the inner layout to a caller block. Two
 * values are remembered for style switching: the background resource set through setCardBackground
 * and the last balance drawn. applyInactive replaces the background with a plain color and the
 * balance with a fixed string, and applyActive puts back both remembered values. The expand arrow
 * can be set up from XML attributes in init or later through setExpandable and setExpanded.
 */
package uz.korzinka.go.ui.view.card

import strings.OtpStrings
import colors.OtpColors
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import uikit.R

class NorviTecView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val balanceText: TextView
    private val centsText: TextView
    private val cardNumberText: TextView
    private val cardLayout: ConstraintLayout
    private val expandIcon: ImageView
    private val mainText: TextView
    private val titleText: TextView

    /**
     * The resource re-applied by applyActive, because applyInactive replaces it with a plain
     * color.
     */
    private var background: Int = R.drawable.loyal_card_background
    /**
     * Last value drawn by setBalance, redrawn by applyActive.
     */
    private var balance: CharSequence = ""
    private var cardNumber: CharSequence?
        get() = cardNumberText.text
        private set(value) {
            cardNumberText.text = value
        }
    private var title: CharSequence
        get() = titleText.text
        private set(value) {
            titleText.text = value
        }

    init {
        // The returned view is this card, so calling findViewById on the card itself searches the
        // same tree.
        val view = inflate(context, R.layout.view_loyal_card, this)
        balanceText = view.findViewById(R.id.balance)
        centsText = findViewById(R.id.cents)
        cardNumberText = findViewById(R.id.card_number)
        cardLayout = findViewById(R.id.card_layout)
        expandIcon = findViewById(R.id.expand)
        mainText = findViewById(R.id.main)
        titleText = findViewById(R.id.title)

        // Runs after the lookups, since the attributes touch expandIcon and mainText.
        applyAttributes(context, attrs)
    }

    fun setOnCardClickListener(block: () -> Unit) {
        cardLayout.setOnClickListener { block() }
    }

    fun updateBalance(value: String, condition: Boolean) {
        // Example: "80.25" with condition true shows "80" and ",25"; with condition false the
        // placeholder is shown and stored instead.
        setBalance(if (!condition) resources.getString(OtpStrings.balance_placeholder) else value)
    }

    fun setActive(isActive: Boolean) {
        if (isActive) applyActive() else applyInactive()
    }

    fun setCardBackground(value: Int) {
        // Goes through the private setBackground so the resource is remembered for applyActive.
        setBackground(value)
    }

    fun setExpandable(isExpandable: Boolean) {
        expandIcon.visibility = if (isExpandable) VISIBLE else GONE
    }

    fun setExpanded(isExpanded: Boolean) {
        val source = if (isExpanded) R.drawable.ic_expand_less else R.drawable.ic_expand_more
        expandIcon.setImageResource(source)
    }

    fun setMain(isMain: Boolean) {
        mainText.visibility = if (isMain) VISIBLE else GONE
    }

    fun setCardNumber(value: String) {
        cardNumber = value
    }

    fun setTitle(value: String) {
        // Only an empty string gets the default title; a blank string such as " " is shown as it
        // is.
        title =
            if (value.isEmpty()) {
                resources.getString(OtpStrings.loyal_card_default_title)
            } else {
                value
            }
    }

    private fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.NorviTecView)

        // expanded is read only when expandable is present; otherwise the arrow keeps the
        // visibility and image set in the layout.
        if (a.hasValue(R.styleable.NorviTecView_expandable)) {
            val isExpandable = a.getBoolean(R.styleable.NorviTecView_expandable, false)
            setExpandable(isExpandable)

            val isExpanded = a.getBoolean(R.styleable.NorviTecView_expanded, false)
            if (isExpanded) expandIcon.setImageResource(R.drawable.ic_expand_less)
            else expandIcon.setImageResource(R.drawable.ic_expand_more)
        }

        a.recycle()

        // Set once here; setMain only toggles its visibility.
        mainText.text = resources.getText(OtpStrings.main_card_label)
    }

    private fun applyActive() {
        val textColor = getColor(OtpColors.loyal_card_text)

        // Restores the amount and cents that applyInactive replaced.
        setBalance(balance)
        balanceText.setTextColor(textColor)
        cardNumberText.setTextColor(textColor)
        // Re-applies the remembered background over the plain inactive color.
        cardLayout.setBackgroundResource(background)
        expandIcon.setColorFilter(textColor)
        mainText.setTextColor(textColor)
        titleText.setTextColor(textColor)
    }

    private fun applyInactive() {
        val textColor = getColor(OtpColors.inactive_card_text)

        centsText.visibility = GONE
        // The balance field is left untouched so applyActive can restore the amount.
        balanceText.text = context.getString(OtpStrings.inactive_balance)
        balanceText.setTextColor(textColor)
        cardNumberText.setTextColor(textColor)
        cardLayout.setBackgroundColor(getColor(OtpColors.inactive_card_background))
        expandIcon.setColorFilter(textColor)
        mainText.setTextColor(textColor)
        titleText.setTextColor(textColor)
    }

    private fun setBackground(value: Int) {
        cardLayout.setBackgroundResource(value)
        background = value
    }

    private fun setBalance(value: CharSequence) {
        // Example: "1 200.00" becomes "1 200" and ",00"; "1200" hides the cents; for "1.2.3" only
        // "1" and ",2" are shown.
        val splittedBalance = value.split(".")

        balanceText.text = splittedBalance[0]
        if (splittedBalance.size > 1) {
            centsText.text = ",${splittedBalance[1]}"
            centsText.visibility = VISIBLE
        } else {
            centsText.visibility = GONE
        }
        // Stored after drawing, including the placeholder when updateBalance substituted it.
        balance = value
    }

    private fun getColor(resId: Int) = ContextCompat.getColor(context, resId)
}
