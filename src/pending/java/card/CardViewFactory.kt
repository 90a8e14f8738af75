package card

import android.os.SystemClock
import android.view.View
import app.lottery.LotteryRib
import viewcontext.ErrorLayout
import builder.layoutInflater
import app.qr.binding.ButtonsRowBinding
import throttle.ClickThrottle

fun ErrorLayout.createCardView(
    rib: LotteryRib,
): View {
    val binding = ButtonsRowBinding.inflate(
        layoutInflater,
        parent,
        false,
    )
    // A click less than 500 ms after the last accepted one is ignored.
    with(binding.addExistingCard) {
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // Both buttons share one throttle, so a click on either blocks the other for 500 ms. A
            // negative difference also falls outside the range and is accepted.
            if (now - ClickThrottle.lastClickTime() !in 0L..500L) {
                ClickThrottle.recordClickTime(now)
                rib.onAddExistingCard()
            }
        }
    }
    with(binding.cardCreate) {
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - ClickThrottle.lastClickTime() !in 0L..500L) {
                ClickThrottle.recordClickTime(now)
                rib.onCreateCard()
            }
        }
    }
    return binding.root
}
