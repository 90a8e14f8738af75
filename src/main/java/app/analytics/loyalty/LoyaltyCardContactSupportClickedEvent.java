package app.analytics.loyalty;

import kotlin.collections.MapsKt;

import app.analytics.base.EventParams;

import java.util.Map;

public final class LoyaltyCardContactSupportClickedEvent extends EventParams {

    /**
     * getName returns this fixed key, and the params come only from MapsKt.emptyMap().
     */
    private final String name = "loyalty_card_contact_support_clicked";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map getParams() {
        return MapsKt.emptyMap();
    }
}
