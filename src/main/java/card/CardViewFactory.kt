/*
 * Inflates a row of two buttons that forward taps to the interactor. Both buttons share the one
 * ClickThrottle timestamp, so a tap on either button blocks taps on both for the window.
 */
package card

import android.os.SystemClock
import android.view.View
import app.lottery.LotteryInteractorContract
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import app.qr.binding.ButtonsRowBinding
import throttle.ClickThrottle

fun ViewContext.createCardView(
    rib: LotteryInteractorContract,
): View {
    val binding = ButtonsRowBinding.inflate(
        layoutInflater,
        parent,
        false,
    )
    // A click less than 500 ms after the last accepted one is ignored.
    with(binding.firstButton) {
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // The difference is checked against 0..500. With the last accepted tap at 1000, a tap
            // at 1400 gives 400 and is dropped, while one at 1600 gives 600 and is accepted. A
            // negative difference also passes.
            if (now - ClickThrottle.lastClickTime() !in 0L..500L) {
                ClickThrottle.updateLastClickTime(now)
                rib.onOpenCardTapped()
            }
        }
    }
    // This tap is also dropped within 500 ms of an accepted tap on the first button.
    with(binding.secondButton) {
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - ClickThrottle.lastClickTime() !in 0L..500L) {
                ClickThrottle.updateLastClickTime(now)
                rib.onCloseTapped()
            }
        }
    }
    return binding.root
}
