/*
 * Splits statement items into headed month groups for display, and formatMonthYear turns each
 * item's ISO date label into a localized month and year. Without a filter label, consecutive items
 * that share a month form one group. With a label, every item goes into a single group titled by
 * that label, and that header is marked as a range.
 */
package statement.view

import app.model.HeaderViewRenderer
import app.model.Identifiable
import core.resources.ResourceManager
import java.time.LocalDate
import strings.OtpStrings
import java.time.Month

fun groupByMonth(
    list: List<Identifiable>,
    filterLabel: String?,
    resourceManager: ResourceManager,
): Map<HeaderViewRenderer, List<Identifiable>> {
    // The linked map keeps the groups in list order.
    val result = linkedMapOf<HeaderViewRenderer, List<Identifiable>>()
    var group = mutableListOf<Identifiable>()
    // The first item's value is reused as the subtitle of every header.
    val header = list.firstOrNull()?.value.orEmpty()
    val title = if (filterLabel == null) {
        // For an empty list the month title is empty, so the result holds one header with an empty
        // title and no items.
        var month = formatMonthYear(list.firstOrNull()?.label, resourceManager)
        list.forEach { item ->
            if (month == formatMonthYear(item.label, resourceManager)) {
                group.add(item)
            } else {
                result[HeaderViewRenderer(month, header, isAvailableRange = false)] = group
                group = mutableListOf(item)
                month = formatMonthYear(item.label, resourceManager)
            }
        }
        month
    } else {
        group.addAll(list)
        filterLabel
    }
    result[HeaderViewRenderer(title, header, isAvailableRange = filterLabel != null)] = group
    return result
}

fun formatMonthYear(input: String?, resourceManager: ResourceManager): String {
    // A null label maps to an empty title. LocalDate.parse accepts only ISO yyyy-MM-dd text and
    // throws on anything else.
    if (input == null) return ""
    val date = LocalDate.parse(input)
    val month = date.month
    val monthName = when (month) {
        Month.JANUARY -> resourceManager.getString(OtpStrings.january)
        Month.FEBRUARY -> resourceManager.getString(OtpStrings.february)
        Month.MARCH -> resourceManager.getString(OtpStrings.march)
        Month.APRIL -> resourceManager.getString(OtpStrings.april)
        Month.MAY -> resourceManager.getString(OtpStrings.may)
        Month.JUNE -> resourceManager.getString(OtpStrings.june)
        Month.JULY -> resourceManager.getString(OtpStrings.july)
        Month.AUGUST -> resourceManager.getString(OtpStrings.august)
        Month.SEPTEMBER -> resourceManager.getString(OtpStrings.september)
        Month.OCTOBER -> resourceManager.getString(OtpStrings.october)
        Month.NOVEMBER -> resourceManager.getString(OtpStrings.november)
        Month.DECEMBER -> resourceManager.getString(OtpStrings.december)
    }
    return "$monthName ${date.year}"
}
