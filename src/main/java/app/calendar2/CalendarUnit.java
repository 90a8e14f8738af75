/*
 * Three constants, MONTH, DAY and EMPTY, also held in a private EnumEntries list in declaration
 * order.
 */
package app.calendar2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum CalendarUnit {
    MONTH,
    DAY,
    EMPTY;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
