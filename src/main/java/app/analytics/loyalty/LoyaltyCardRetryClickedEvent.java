/*
 * Event with a fixed name key and no parameters: getName returns the stored constant and getParams
 * returns an empty Kotlin map.
 */
package app.analytics.loyalty;

import kotlin.collections.MapsKt;

import app.analytics.base.EventParams;

import java.util.Map;

public final class LoyaltyCardRetryClickedEvent extends EventParams {

    private final String name = "loyalty_card_retry_clicked";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map getParams() {
        return MapsKt.emptyMap();
    }
}
