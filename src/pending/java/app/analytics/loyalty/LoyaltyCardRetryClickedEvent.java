package app.analytics.loyalty;

import D7.M_2;

import app.analytics.base.EventParams;

import java.util.Map;

public final class LoyaltyCardRetryClickedEvent extends EventParams {

    /**
     * The event name is constant, so every retry click reports under this same key.
     */
    private final String name = "loyalty_card_retry_clicked";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map getParams() {
        return M_2.h();
    }
}
