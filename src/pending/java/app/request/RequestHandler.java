package app.request;

import callbacks2.ContextualCallback;

/**
 * The result is typed Object, so callers must cast it themselves.
 */
public interface RequestHandler {
    Object execute(String str, ContextualCallback contextualCallback);
}
