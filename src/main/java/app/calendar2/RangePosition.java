/*
 * Four constants, START, BETWEEN, END and NONE, also held privately as EnumEntries in declaration
 * order.
 */
package app.calendar2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
public enum RangePosition {
    START,
    BETWEEN,
    END,
    NONE;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
