/*
 * Describes the analytics event for a tap on the lottery open-card action button.
 */
package app.analytics

import app.analytics.base.EventParams

public class LotteryOpenCardEvent(
    private val lotteryId: Int,
    private val lotteryName: String,
    private val amount: Long,
) : EventParams() {
    override val name: String = "did_tap_on_lottery_open_card_action_button"

    /**
     * This is built anew on each read, and it packs the id, name and amount into one Triple under
     * the key "info".
     */
    override val params: Map<String, Any>
        get() = mapOf("info" to Triple(lotteryId, lotteryName, amount))

    public companion object
}
