/*
 * Abstract analytics event: a name plus a raw parameter map.
 */
package app.analytics.base;

import java.util.Map;

public abstract class EventParams {
    public abstract String getName();

    public abstract Map getParams();
}
