/*
 * Two constants, WEEKDAY and DISABLED, also kept in a private EnumEntries list.
 */
package app.calendar2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum DayState {
    WEEKDAY,
    DISABLED;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
