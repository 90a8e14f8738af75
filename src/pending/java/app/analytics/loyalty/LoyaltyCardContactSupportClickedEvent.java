package app.analytics.loyalty;

import D7.M_2;

import app.analytics.base.EventParams;

import java.util.Map;

public final class LoyaltyCardContactSupportClickedEvent extends EventParams {

    /**
     * getName returns this fixed key, and the params come only from M_2.h().
     */
    private final String name = "loyalty_card_contact_support_clicked";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map getParams() {
        return M_2.h();
    }
}
