/*
 * Analytics event that reports the name "birthday_save_success" and carries no parameters.
 */
package app.analytics2;

import app.analytics.base.EventParams;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class BirthdaySaveSuccessEvent extends EventParams {

    private final String name = "birthday_save_success";

    @Override // app.analytics.base.EventParams
    public String getName() {
        return this.name;
    }

    @Override // app.analytics.base.EventParams
    public Map getParams() {
        // The map is empty, so the event is sent with its name alone.
        return MapsKt.emptyMap();
    }
}
