package promotion

import C7.q_2
import state.StateHolder

sealed interface Event : StateHolder {
    object Reset : Event
    object Idle : Event
    /**
     * Selected carries the same three fields as Intent.Select, copied unchanged.
     */
    class Selected(val selection: q_2, val first: Long, val second: Long) : Event
}
