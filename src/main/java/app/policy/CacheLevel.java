/*
 * Three cache levels; LOOKUP_TABLE holds the entries list built once from values().
 */
package app.policy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheLevel {

    SOFT,

    HARD,

    NOTHING;

    private static final EnumEntries LOOKUP_TABLE = EnumEntriesKt.enumEntries(values());

}
