/*
 * Shows a bank card inside an inflated frame and binds one renderer's data into it. setItem copies
 * the title, balance, logo, main flag and number into the card and sizes the body container from
 * the card's state. It also sends card taps to the callback saved by setOnCardClick, but only
 * while the card is active and has a balance. The separate click area calls its block directly,
 * and taps on it are throttled through a last-click time kept in ClickThrottle.
 */
package uz.korzinka.go.feature.card.dashboard.view.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import carddashboard.Dimens
import carddashboard.Ids
import carddashboard.Layouts
import throttle.ClickThrottle
import app.render.BankCardViewRenderer
import uz.korzinka.go.ui.view.card.BankCardView

class ExtendedBankCardView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val bankCard: BankCardView
    private val clickArea: FrameLayout
    private val extraContainer: LinearLayout
    private var callback: (() -> Unit)? = null

    init {
        val view = inflate(context, Layouts.extendedBankCard, this)
        bankCard = view.findViewById(Ids.bankCard)
        clickArea = view.findViewById(Ids.primaryArea)
        extraContainer = view.findViewById(Ids.bodyContainer)
    }

    private fun setActive(active: Boolean) {
        bankCard.setActive(active)
    }

    fun setOnCardClick(block: () -> Unit) {
        callback = block
        // This tap calls the block without the active and balance check that the card's own
        // listener applies.
        clickArea.setOnClickListener(debounceClickListener { block() })
    }

    fun setItem(card: BankCardViewRenderer) {
        bankCard.setTitle(card.title)
        bankCard.updateBalance(card.balance, card.isBalanceVisible)
        bankCard.setLogo(card.type.name, card.bankLogoUrl)
        bankCard.setMain(card.isMain)
        bankCard.setCardNumber(card.maskedCardNumber)
        val hasBalance = card.balance != null

        // Handle active state and expansion
        setActive(card.isActive)
        // This is only a minimum, since the height below wraps content. Example: active, expanded
        // and a non-null balance give the expanded height, and a null balance gives the collapsed
        // height even when active and expanded.
        extraContainer.minimumHeight =
            resources.getDimensionPixelSize(if (card.isActive && card.isExpanded && hasBalance) Dimens.expandedHeight else Dimens.collapsedHeight)
        extraContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The listener is replaced on every bind, so it checks the latest card's flags. It reads
        // callback when tapped, so setOnCardClick may come before or after setItem.
        bankCard.setOnCardClickListener {
            if (card.isActive && hasBalance) {
                callback?.invoke()
            }
        }
    }

}

// Ignores a click that comes less than 501 ms after the last accepted one
private fun debounceClickListener(block: () -> Unit) = View.OnClickListener {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val elapsed = elapsedRealtime - ClickThrottle.lastClickTime()
    // A negative gap, meaning the stored time is later than now, is accepted. Example: last
    // accepted at 1000 ms, a tap at 1400 is dropped (400), and a tap at 1501 runs and stores 1501.
    if (0L > elapsed || elapsed >= 501L) {
        ClickThrottle.updateLastClickTime(elapsedRealtime)
        block()
    }
}
