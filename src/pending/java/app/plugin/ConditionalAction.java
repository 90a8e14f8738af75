package app.plugin;

import android.content.Context;

import callbacks2.ContextualCallback;
import provider.Event;

/**
 * Like PluginAction, but it adds accepts(event) to test an event against this action.
 */
public interface ConditionalAction {
    String getName();

    boolean accepts(Event event);

    Object execute(Context context, ContextualCallback callback);
}
