/*
 * Analytics event with the fixed name loyal_cards_was_refreshed and no parameters; getName returns
 * the name set in the constructor and getParams an empty map.
 */
package app.analytics.event;

import app.analytics.base.EventParams;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class LoyalCardsRefreshedEvent extends EventParams {
  private final String eventName;

  public LoyalCardsRefreshedEvent() {
    this.eventName = "loyal_cards_was_refreshed";
  }

  @Override
  public String getName() {
    return this.eventName;
  }

  @Override
  public Map getParams() {
    return MapsKt.emptyMap();
  }
}
