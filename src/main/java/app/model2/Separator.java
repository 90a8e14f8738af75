/*
 * Enum of two separators, a space and a dash, each exposing its literal string through
 * getSymbol().
 */
package app.model2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Separator {
    SPACE(" "),
    DASH("-");
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String symbol;

    Separator(String symbol) {
        this.symbol = symbol;
    }

    public final String getSymbol() {
        return this.symbol;
    }
}
