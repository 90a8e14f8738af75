package app.analytics

import app.analytics.base.EventParams

/** A tap on the lottery's reload (its terms); the name is made up (the app's own is not in the tree). */
public class LotteryReloadEvent : EventParams() {
    override val name: String = "did_tap_on_lottery_reload"
    override val params: Map<String, Any?> = emptyMap()
}
