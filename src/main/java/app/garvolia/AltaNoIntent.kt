/*
 * Lists the inputs AltaNoActionProcessor handles: load and reload signals, a start and end range,
 * a selection with its indexes, and submitted configuration data.
 */
package app.garvolia

import transaction.TransactionDetailsConfigurationData

interface AltaNoIntent {
    object Load : AltaNoIntent
    object Reload : AltaNoIntent
    class Range(val start: Long, val end: Long) : AltaNoIntent
    class Select(val selection: Pair<Long?, Long?>, val startIndex: Long, val endIndex: Long) : AltaNoIntent
    class Submit(val data: TransactionDetailsConfigurationData) : AltaNoIntent
}
