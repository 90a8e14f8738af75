/*
 * Turns an event into router-configuration state: Idle gives the attempts configuration, Selected
 * builds the calendar configuration from its selection and two values, and any other event gives
 * null.
 */
package promotion.mapping

import app.router2.PromotionDetailsRouter
import state.StateSource
import promotion.Event

internal fun Event.toViewState() = object : StateSource {
  override val state = when (val event = this@toViewState) {
    is Event.Idle -> PromotionDetailsRouter.RouterConfiguration.AttemptsConfiguration
    is Event.Selected -> PromotionDetailsRouter.RouterConfiguration.CalendarConfiguration(event.selection, event.first, event.second)
    else -> null
  }
}
