package app.analytics.loyalty;

import kotlin.collections.MapsKt;

import app.analytics.base.EventParams;

import java.util.Map;

public final class LoyaltyCardErrorModalClosedEvent extends EventParams {

    /**
     * getName always returns this fixed key, and the params come solely from MapsKt.emptyMap().
     */
    private final String name = "loyalty_card_error_modal_closed";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map getParams() {
        return MapsKt.emptyMap();
    }
}
