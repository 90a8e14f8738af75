/*
 * Declares six analytics events, each with one fixed snake_case name; five carry no parameters and
 * one carries a single model under one key.
 */
package app.promotion2

import app.analytics.base.EventParams
import app.analytics.model.QuadrupleAnalyticModel

/*
 * The promotion overview's analytics events, declared nowhere else: written from the overview's
 * executor (PromotionDetailViewModel), which tracks them. The event names are made up.
 */

internal class PromotionDetailsEvent : EventParams() {
    override val name = "did_tap_participate_on_promotion_details"
    /**
     * A getter rather than a stored value, so it is computed on each read; these events carry only
     * their name.
     */
    override val params: Map<String, Any?> get() = emptyMap()
}

internal class ScreenBackEvent : EventParams() {
    override val name = "did_tap_back_on_promotion_details"
    override val params: Map<String, Any?> get() = emptyMap()
}

internal class CardSelectEvent : EventParams() {
    override val name = "did_select_card_on_promotion_details"
    override val params: Map<String, Any?> get() = emptyMap()
}

internal class ScreenCloseEvent : EventParams() {
    override val name = "did_close_promotion_details"
    override val params: Map<String, Any?> get() = emptyMap()
}

internal class ScreenLoadEvent : EventParams() {
    override val name = "did_open_promotion_card_list"
    override val params: Map<String, Any?> get() = emptyMap()
}

internal class PromotionOpenEvent(private val model: QuadrupleAnalyticModel) : EventParams() {
    override val name = "did_open_activity_on_promotion_details"
    /**
     * The model goes in whole as the value under "info", with its fields not flattened; the map is
     * rebuilt on every read of params.
     */
    override val params: Map<String, Any?> get() = mapOf("info" to model)
}
