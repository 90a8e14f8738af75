package app.plugin;

import android.content.Context;

import callbacks2.ContextualCallback;

/**
 * A named action run with a Context and callback; its result is typed only as Object.
 */
public interface PluginAction {
    String getName();

    Object execute(Context context, ContextualCallback callback);
}
