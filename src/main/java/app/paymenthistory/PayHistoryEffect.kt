package app.paymenthistory

import C7.q_2
import state.StateHolder

/**
 * Selected carries the same selection and bounds as the Select intent.
 */
sealed interface PayHistoryEffect : StateHolder {

    object ShowLoading : PayHistoryEffect

    class Selected(
        val selection: q_2,
        val from: Long,
        val to: Long
    ) : PayHistoryEffect

    object ShowContent : PayHistoryEffect

}
