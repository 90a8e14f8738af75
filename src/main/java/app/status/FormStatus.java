/*
 * Four form outcome states; LOOKUP caches them as a Kotlin entries list in declaration order.
 */
package app.status;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FormStatus {
    FORM_CLOSED,
    SUCCESS,
    DECLINED,
    PENDING;

    // Entries list of the Kotlin enum.
    private static final EnumEntries LOOKUP;

    static {
        LOOKUP = EnumEntriesKt.enumEntries(values());
    }
}
