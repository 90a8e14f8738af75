/*
 * Events the promotion executor publishes; only Selected carries data.
 */
package promotion

import state.StateHolder

sealed interface Event : StateHolder {
    object Reset : Event
    object Idle : Event
    class Selected(val selection: Pair<Long?, Long?>, val first: Long, val second: Long) : Event
}
