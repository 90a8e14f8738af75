/*
 * Four constants, START_WEEK through SINGLE_ON_WEEK, also collected into a private EnumEntries
 * list in declaration order.
 */
package app.calendar2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum WeekPosition {
    START_WEEK,
    MIDDLE,
    END_WEEK,
    SINGLE_ON_WEEK;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
