/*
 * Groups transaction renderers under month-year headers. Each item's mls is turned into a
 * localized month name plus year. Items that share that label share one header, whose date is
 * taken from the group's first item.
 */
package app.transactions

import java.util.Calendar
import java.util.Date
import core.resources.ResourceManager
import strings.MonthNames
import evtedor.HeaderViewRenderer
import evtedor.TransactionViewRenderer

// The timestamp is given in epoch seconds.
private fun formatMonthYear(millis: Long, resourceManager: ResourceManager): String {
    val calendar = Calendar.getInstance()
    calendar.time = Date(millis * 1000)
    // Calendar.MONTH is zero-based, so it indexes the MONTHS array directly. January is index 0.
    val monthName = resourceManager.getStringArray(MonthNames.MONTHS)[calendar.get(Calendar.MONTH)]
    val year = calendar.get(Calendar.YEAR)
    return "$monthName $year"
}

/**
 * groupBy keeps the order in which each label first appears, and associate preserves that order in
 * the resulting map.
 */
fun List<TransactionViewRenderer>.groupByMonth(
    resourceManager: ResourceManager,
): Map<HeaderViewRenderer, List<TransactionViewRenderer>> =
    groupBy { formatMonthYear(it.mls, resourceManager) }.mapValues { map ->
        HeaderViewRenderer(
            map.value.firstOrNull()?.date,
            map.key
        ) to map.value
    }.entries.associate { it.value }
