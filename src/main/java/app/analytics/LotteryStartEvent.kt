package app.analytics

import app.analytics.base.EventParams

/** A tap on the lottery's start; the name is made up (the app's own is not in the tree). */
public class LotteryStartEvent : EventParams() {
    override val name: String = "did_tap_on_lottery_start"
    override val params: Map<String, Any?> = emptyMap()
}
