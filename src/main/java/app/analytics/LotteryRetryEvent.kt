package app.analytics

import app.analytics.base.EventParams

/** A tap on the lottery's retry; the name is made up (the app's own is not in the tree). */
public class LotteryRetryEvent : EventParams() {
    override val name: String = "did_tap_on_lottery_retry"
    override val params: Map<String, Any?> = emptyMap()
}
