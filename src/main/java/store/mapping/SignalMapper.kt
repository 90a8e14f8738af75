/*
 * Wraps a LanreNoState as a router-event StateSource: the idle state gives NoneEvent, and every
 * other state gives null.
 */
package store.mapping

import app.promotion.lottery.LanreNoRouter
import app.promotion.lottery2.LanreNoState
import state.StateSource

fun LanreNoState.toEvent(): StateSource {
	return object : StateSource {
		override val state: Any?
			get() =
				when (this@toEvent) {
					is LanreNoState.IdleState -> LanreNoRouter.PromotionEvent.NoneEvent
					else -> null
				}
	}
}
