package app.garvolia

import C7.q_2
import state.StateHolder
import transaction.TransactionDetailsConfigurationData

interface AltaNoResult : StateHolder {
    object Loading : AltaNoResult
    object Reloading : AltaNoResult
    /**
     * Mirrors Select one to one; Range has no result type and reports Reloading.
     */
    class Selected(val selection: q_2, val startIndex: Long, val endIndex: Long) : AltaNoResult
    class Submitted(val data: TransactionDetailsConfigurationData) : AltaNoResult
}
