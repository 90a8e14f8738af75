/*
 * Displays one bank card: a balance split into whole and fractional parts, a card number, a title,
 * a main-card marker and a logo that is either loaded from a URL with Glide or picked from bundled
 * drawables by payment type. Callers push data in through the public setters, and updateBalance
 * and applyActive both draw the balance through setBalance, which keeps the last value in balance.
 * applyInactive overwrites the balance text with a fixed string but leaves that field alone, so a
 * later setActive(true) can redraw the real balance. The inactive text lasts only until the next
 * updateBalance call.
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
import com.bumptech.glide.Glide
import uikit.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BankCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private companion object {
        /**
         * Constant names must match the paymentType strings exactly, because setLogo looks them up
         * with valueOf.
         */
        enum class CardType { VISA, MASTERCARD }
    }

    /**
     * Inflating with this as the root attaches the layout to this card and returns this card, so
     * the lookups below search the whole card.
     */
    private val view = inflate(context, R.layout.view_bank_card, this)
    private val centsText: TextView = view.findViewById(R.id.cents)
    private val balanceText: TextView = view.findViewById(R.id.balance)
    private val labelText: TextView = view.findViewById(R.id.label)
    private val logoImage: ImageView = view.findViewById(R.id.logo)
    private val cardNumberText: TextView = view.findViewById(R.id.card_number)
    private val cardLayout: ConstraintLayout = view.findViewById(R.id.card_layout)
    private val mainText: TextView = view.findViewById(R.id.main)
    private val titleText: TextView = view.findViewById(R.id.title)

    /**
     * Last value drawn by setBalance, with null stored as empty, kept so applyActive can redraw it
     * after the inactive style replaced the text.
     */
    private var balance: CharSequence = ""
    /**
     * No field of its own: reads and writes go straight to the TextView.
     */
    private var cardNumber: CharSequence?
        get() = cardNumberText.text
        private set(value) {
            cardNumberText.text = value
        }
    private var title: CharSequence?
        get() = titleText.text
        private set(value) {
            titleText.text = value
        }

    init {
        // Set once here; setMain only toggles its visibility.
        mainText.text = resources.getText(OtpStrings.main_card_label)
    }

    fun setOnCardClickListener(block: () -> Unit) {
        cardLayout.setOnClickListener { block() }
    }

    // When condition is false, a placeholder text replaces a known balance
    fun updateBalance(value: String?, condition: Boolean) {
        // The placeholder is used only when a balance is known, so a null value stays null and
        // hides both balance views. Example: "1200.50" with condition false shows the placeholder,
        // while "1200.50" with condition true shows "1200" and ",50".
        setBalance(if (!condition && value != null) resources.getString(OtpStrings.balance_placeholder) else value)
        // The label depends only on whether value is null, not on condition.
        labelText.visibility = if (value == null) VISIBLE else GONE
    }

    fun setLogo(paymentType: String, logo: String?) {
        if (logo != null) {
            // A remote logo takes priority, and paymentType is then ignored.
            Glide.with(context).load(logo).transition(DrawableTransitionOptions.withCrossFade()).into(logoImage)
        } else {
            try {
                // valueOf is case-sensitive, so any name that is not exactly a constant throws,
                // and the logo keeps whatever it showed before.
                setCardType(CardType.valueOf(paymentType))
            } catch (e: Exception) {
                // skip unknown card type
            }
        }
    }

    fun setActive(isActive: Boolean) {
        if (isActive) applyActive() else applyInactive()
    }

    fun setMain(isMain: Boolean) {
        mainText.visibility = if (isMain) VISIBLE else GONE
    }

    fun setCardNumber(value: String) {
        cardNumber = value
    }

    fun setTitle(value: String) {
        // An exact match with the default title string is blanked, so the card then shows no
        // title.
        title =
            if (value == resources.getString(OtpStrings.bank_card_default_title)) {
                ""
            } else {
                value
            }
    }

    private fun setCardType(type: CardType) {
        val resource =
            when (type) {
                CardType.VISA -> R.drawable.visa
                CardType.MASTERCARD -> R.drawable.mastercard
            }
        logoImage.setImageResource(resource)
    }

    private fun applyActive() {
        val textColorPrimary = getColor(OtpColors.bank_card_primary_text)
        val textColorSecondary = getColor(OtpColors.bank_card_secondary_text)

        // Redraws from the stored balance, because applyInactive replaced the balance text and hid
        // the cents.
        setBalance(balance)
        balanceText.setTextColor(textColorPrimary)
        cardNumberText.setTextColor(textColorSecondary)
        cardLayout.setBackgroundResource(R.drawable.bank_card_active_background)
        mainText.setTextColor(textColorSecondary)
    }

    private fun applyInactive() {
        val textColor = getColor(OtpColors.inactive_card_text)

        centsText.visibility = GONE
        balanceText.setTextColor(textColor)
        // The balance field is left untouched so that applyActive can restore the real amount.
        balanceText.text = context.getString(OtpStrings.inactive_balance)
        cardNumberText.setTextColor(textColor)
        cardLayout.setBackgroundColor(getColor(OtpColors.inactive_card_background))
        mainText.setTextColor(textColor)
    }

    private fun setBalance(value: CharSequence?) {
        if (value != null) {
            // Example: "3 450.75" becomes "3 450" and ",75"; "3450" hides the cents; for "1.2.3"
            // only "1" and ",2" are shown.
            val splittedBalance = value.split(".")

            balanceText.text = splittedBalance[0]
            balanceText.visibility = VISIBLE
            if (splittedBalance.size > 1) {
                centsText.text = ",${splittedBalance[1]}"
                centsText.visibility = VISIBLE
            } else {
                centsText.visibility = GONE
            }
        } else {
            balanceText.visibility = GONE
            centsText.visibility = GONE
        }
        // Stored even when the value is the placeholder, so a later applyActive redraws the
        // placeholder.
        balance = value ?: ""
    }

    private fun getColor(resId: Int) = ContextCompat.getColor(context, resId)
}
