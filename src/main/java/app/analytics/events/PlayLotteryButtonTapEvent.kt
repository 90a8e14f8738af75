/*
 * Analytics event for a tap on the activity screen's play lottery button, sending the whole model
 * as the only parameter value.
 */
package app.analytics.events

import app.analytics.base.EventParams
import app.analytics.model.QuadrupleAnalyticModel

internal class PlayLotteryButtonTapEvent(
    private val model: QuadrupleAnalyticModel
) : EventParams() {
    override val name = "did_tap_play_lottery_button_on_activity_screen"

    override val params
        get() = mapOf(
            KEY to model
        )

    companion object {
        private const val KEY = "info"
    }
}
