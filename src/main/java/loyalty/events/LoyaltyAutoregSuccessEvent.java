/*
 * Analytics event with a name fixed in the constructor. Its params always hold one entry,
 * flow_type mapped to login. getParams builds a new one-entry map on each call.
 */
package loyalty.events;

import app.analytics.base.EventParams;

import java.util.Map;

public final class LoyaltyAutoregSuccessEvent extends EventParams {

    private final String name;

    public LoyaltyAutoregSuccessEvent() {
        this.name = "loyalty_card_autoreg_success";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, Object> getParams() {
        return kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.<String, Object>to("flow_type", "login"));
    }
}
