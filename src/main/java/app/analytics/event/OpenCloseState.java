/*
 * Two-value enum, Open and Close, that also keeps its entries in a private Kotlin EnumEntries
 * list.
 */
package app.analytics.event;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OpenCloseState {
  Open,

  Close;

  private static final EnumEntries<OpenCloseState> LOOKUP = EnumEntriesKt.enumEntries(values());
}
