package app.callback;

import events.IntCallback;

/**
 * Single-method listener that receives an IntCallback to act on.
 */
public interface Listener {
    void handle(IntCallback callback);
}
