package app.flow2;

import callbacks2.ContextualCallback;
import callbacks2.CoroutineContext;
import frames.StackFrame;

/**
 * Forwards results to the delegate but reports its own context instead of the delegate's.
 */
final class ContinuationWrapper implements ContextualCallback, StackFrame {
    private final ContextualCallback delegate;
    private final CoroutineContext context;

    public ContinuationWrapper(ContextualCallback delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public StackFrame getCallerFrame() {
        ContextualCallback contextualCallback = this.delegate;
        // Null when the delegate is not a StackFrame, which ends the frame chain here.
        return (StackFrame) ((contextualCallback instanceof StackFrame) ? contextualCallback : null);
    }

    @Override // callbacks2.ContextualCallback
    public void deliver(Object result) {
        this.delegate.deliver(result);
    }

    @Override // callbacks2.ContextualCallback
    public CoroutineContext getContext() {
        return this.context;
    }
}
