/*
 * Rethrows an abort exception unless it carries the exact given result object.
 */
package app.flow2;

public abstract class AbortSupport {
    public static final void checkOwnership(FlowAbortException exception, Object result) {
        if (!(exception.result == result)) {
            throw exception;
        }
    }
}
