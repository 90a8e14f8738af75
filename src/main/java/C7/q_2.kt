package C7

/**
 * A chosen date range: the first and last day in epoch milliseconds, null while not picked.
 * Callers keep it through Parcel.writeSerializable and hand it to CalendarSelectionState as its
 * Pair<Long?, Long?> selection.
 */
typealias q_2 = Pair<Long?, Long?>
