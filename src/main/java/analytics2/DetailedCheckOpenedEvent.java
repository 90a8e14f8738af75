/*
 * Describes an analytics event with a fixed name and no parameters: each instance reports the same
 * name and an empty parameter map.
 */
package analytics2;

import app.analytics.base.EventParams;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class DetailedCheckOpenedEvent extends EventParams {

    private final String eventName;

    public DetailedCheckOpenedEvent() {
        super();

        this.eventName = "detailed_check_opened";
    }

    @Override // EventParams
    public String getName() {
        return this.eventName;
    }

    @Override // EventParams
    public Map getParams() {
        return MapsKt.emptyMap();
    }
}
