/*
 * Lists the screen kinds, with a Kotlin enum-entries list cached statically.
 */
package app.analytics.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenKind {
    MAIN_SCREEN,
    CARD_POPUP,
    QR,
    PROMO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
