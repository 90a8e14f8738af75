package app.analytics.loyalty;

import kotlin.collections.MapsKt;

import app.analytics.base.EventParams;

import java.util.Map;

public final class LoyaltyCardErrorModalShownEvent extends EventParams {

    /**
     * This fixed key is the event's identity, and getParams adds only what MapsKt.emptyMap() returns.
     */
    private final String name = "loyalty_card_error_modal_shown";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map getParams() {
        return MapsKt.emptyMap();
    }
}
