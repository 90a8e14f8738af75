/*
 * Analytics event for closing activity details, sending id and count together as one pair under a
 * single key.
 */
package app.analytics.events

import app.analytics.base.EventParams

internal class DidCloseActivityDetailsEvent(
    private val id: Int,
    private val count: Int
) : EventParams() {
    override val name = "did_close_activity_details"
    override val params
        get() = mapOf(
            KEY to Pair(id, count)
        )

    companion object {
        private const val KEY = "info"
    }
}
