package app.flow2;

import callbacks2.ContextualCallback;

public abstract class ContinuationArrays {
    /**
     * Zero-length arrays cannot change, so one shared instance serves every caller.
     */
    public static final ContextualCallback[] EMPTY = new ContextualCallback[0];
}
