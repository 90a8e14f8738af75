/*
 * Analytics event with a fixed name and no parameters. The name is set once in the constructor and
 * never changes afterwards.
 */
package loyalty.events;

import app.analytics.base.EventParams;

import java.util.Map;

public final class LoyaltyExistingReceivedEvent extends EventParams {

    private final String name;

    public LoyaltyExistingReceivedEvent() {
        name = "loyalty_card_existing_received";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, Object> getParams() {
        // No instance state feeds the params; they come from MapsKt.emptyMap().
        return kotlin.collections.MapsKt.emptyMap();
    }
}
