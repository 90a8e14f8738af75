/*
 * An analytics event with a fixed name string and no parameters; getParams returns Kotlin's
 * read-only empty map on every call.
 */
package app.analytics.events3;

import app.analytics.base.EventParams;

import java.util.Map;

public final class NorviTecScreenEvent extends EventParams {
   private final String eventName = "did_open_change_loy_card_phone_screen";

   @Override
   public String getName() {
      return this.eventName;
   }

   @Override
   public Map getParams() {
      return kotlin.collections.MapsKt.emptyMap();
   }
}
