/*
 * Lists the results AltaNoActionProcessor publishes, one per intent kind except Range, which
 * yields Reloading.
 */
package app.garvolia

import state.StateHolder
import transaction.TransactionDetailsConfigurationData

interface AltaNoResult : StateHolder {
    object Loading : AltaNoResult
    object Reloading : AltaNoResult
    class Selected(val selection: Pair<Long?, Long?>, val startIndex: Long, val endIndex: Long) : AltaNoResult
    class Submitted(val data: TransactionDetailsConfigurationData) : AltaNoResult
}
