/*
 * Reset events give the default configuration as state, and every other event gives null.
 */
package promotion.mapping

import app.router2.PromotionDetails
import state.StateSource
import promotion.Event

internal fun Event.toEmptyState() = object : StateSource {
  override val state = if (this@toEmptyState is Event.Reset) PromotionDetails.Configuration2.DefaultConfiguration else null
}
