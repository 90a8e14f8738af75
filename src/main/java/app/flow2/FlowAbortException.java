/*
 * Signals that a flow needs no more elements, carrying a result object for identity checks, and
 * skips stack-trace capture so throwing it stays cheap.
 */
package app.flow2;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object result;

    public FlowAbortException(Object result) {
        super("Flow was aborted, no more elements needed");
        this.result = result;
    }

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
