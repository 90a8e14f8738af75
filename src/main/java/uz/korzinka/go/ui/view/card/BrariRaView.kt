/*
 * Draws a card whose colors and background follow a State value, showing a phone number, a split
 * balance, a main-card marker and an expand arrow. The background drawable is swapped on this
 * layout by the style methods, starting from the active one set in init. setState picks one of
 * three looks. The blocked and expired looks write a fixed string into the balance and tint every
 * child with the inactive color. The expand icon is shown or hidden only by the showExpand XML
 * attribute, while setExpanded only swaps its arrow.
 */
package uz.korzinka.go.ui.view.card

import colors.OtpColors
import strings.OtpStrings
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import uikit.R

/**
 * Selriren card. Its look is driven by State, and the card itself carries the background instead of
 * an inner layout.
 */
class BrariRaView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Only ACTIVE and BLOCKED have looks of their own; the other three share the expired look.
     */
    enum class State {
        ACTIVE, BLOCKED, EXPIRED, LOGIN_REQUIRE, UNKNOWN
    }

    private val logoImage: ImageView
    private val phoneNumberText: TextView
    private val expandIcon: ImageView
    private val mainText: TextView

    private val balanceText: TextView
    private val centsText: TextView

    init {
        // Gives the card its active background before any setState call.
        setBackgroundResource(R.drawable.selriren_background_active)
        inflate(context, R.layout.view_selriren_card, this)

        logoImage = findViewById(R.id.logo_icon)
        phoneNumberText = findViewById(R.id.phone_number)
        balanceText = findViewById(R.id.balance)
        centsText = findViewById(R.id.cents)

        mainText = findViewById(R.id.main)
        expandIcon = findViewById(R.id.expand)

        // Must run after the lookups, since it touches expandIcon.
        applyAttributes(context, attrs)
    }

    fun setPhoneNumber(phoneNumber: String) {
        phoneNumberText.text = phoneNumber
    }

    fun setState(state: State) {
        // LOGIN_REQUIRE, UNKNOWN and EXPIRED all reach the else branch.
        when (state) {
            State.ACTIVE -> applyActiveStyle()
            State.BLOCKED -> applyBlockedStyle()
            else -> applyExpiredStyle()
        }
    }

    private fun applyActiveStyle() {
        val textColor = getColor(OtpColors.selriren_card_text)

        // Only colors and the background change here; the balance text keeps whatever the last
        // updateBalance or inactive style wrote.
        setBackgroundResource(R.drawable.selriren_background_active)
        logoImage.setColorFilter(textColor)
        phoneNumberText.setTextColor(textColor)
        mainText.setTextColor(textColor)
        expandIcon.setColorFilter(textColor)
        balanceText.setTextColor(textColor)
        centsText.setTextColor(textColor)
    }

    private fun applyBlockedStyle() {
        // Written before the shared inactive step, which only recolors the views and clears the
        // cents.
        balanceText.text = getString(OtpStrings.blocked_balance)
        applyInactiveStyle()
    }

    private fun applyExpiredStyle() {
        balanceText.text = getString(OtpStrings.expired_balance)
        applyInactiveStyle()
    }

    private fun applyInactiveStyle() {
        val textColor = getColor(OtpColors.inactive_card_text)

        setBackgroundResource(R.drawable.selriren_background_inactive)
        logoImage.setColorFilter(textColor)
        phoneNumberText.setTextColor(textColor)
        mainText.setTextColor(textColor)
        expandIcon.setColorFilter(textColor)
        balanceText.setTextColor(textColor)
        centsText.setTextColor(textColor)
        // Clears any leftover fraction so it does not trail the fixed text; the cents visibility
        // is left as it was.
        centsText.text = ""
    }

    fun updateBalance(value: String, condition: Boolean) {
        // Example: "250.5" with condition true shows "250" and ",5"; with condition false the
        // placeholder is split the same way. Unlike the other cards, the value is not stored.
        val balance = if (!condition) resources.getString(OtpStrings.balance_placeholder) else value

        val splits = balance.split(".")
        balanceText.text = splits[0]
        if (splits.size > 1) {
            centsText.text = ",${splits[1]}"
            centsText.visibility = VISIBLE
        } else {
            centsText.visibility = GONE
        }
    }

    fun setExpanded(isExpanded: Boolean) {
        val source = if (isExpanded) R.drawable.ic_expand_less else R.drawable.ic_expand_more
        expandIcon.setImageResource(source)
    }

    fun setMain(isMain: Boolean) {
        mainText.visibility = if (isMain) VISIBLE else GONE
    }

    private fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.BrariRaView)

        // Defaults to false, so the arrow stays hidden when the attribute is absent.
        val isExpand = attrs.getBoolean(R.styleable.BrariRaView_showExpand, false)
        expandIcon.visibility = if (isExpand) VISIBLE else GONE

        // Recycled only after every read from the TypedArray.
        attrs.recycle()
    }

    private fun getColor(resId: Int) = ContextCompat.getColor(context, resId)

    private fun getString(resId: Int) = context.getString(resId)

}
