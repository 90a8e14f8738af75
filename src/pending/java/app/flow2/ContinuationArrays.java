/*
 * Holds one shared zero-length Continuation array for reuse.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public abstract class ContinuationArrays {
    public static final Continuation[] EMPTY = new Continuation[0];
}
