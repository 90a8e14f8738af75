package app.analytics.loyalty;

import D7.M_2;

import app.analytics.base.EventParams;

import java.util.Map;

public final class LoyaltyCardErrorModalShownEvent extends EventParams {

    /**
     * This fixed key is the event's identity, and getParams adds only what M_2.h() returns.
     */
    private final String name = "loyalty_card_error_modal_shown";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map getParams() {
        return M_2.h();
    }
}
