package C7

import java.util.Date

/**
 * A chosen date range: the first and last day. Callers keep it through Parcel.writeSerializable
 * and hand it to CalendarSelectionState as its Pair<Date, Date> selection.
 */
typealias q_2 = Pair<Date, Date>
