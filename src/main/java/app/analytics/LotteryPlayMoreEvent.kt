/*
 * Describes the analytics event for a tap on the lottery play-more button, reporting the lottery
 * id and name.
 */
package app.analytics

import app.analytics.base.EventParams

public class LotteryPlayMoreEvent(
    private val lotteryId: Int,
    private val lotteryName: String,
) : EventParams() {
    override val name: String = "did_tap_on_lottery_play_more_button_with_id"

    /**
     * Both values travel together as one Pair under the key "info", built anew on each read.
     */
    override val params: Map<String, Any>
        get() = mapOf("info" to Pair(lotteryId, lotteryName))

    public companion object
}
