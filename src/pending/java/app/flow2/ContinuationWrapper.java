/*
 * Resumes a delegate continuation while reporting a different coroutine context, so code reading
 * getContext sees the supplied context but results still reach the original. Implementing
 * CoroutineStackFrame links it into the debug frame chain through its delegate.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    private final Continuation delegate;
    private final CoroutineContext context;

    public ContinuationWrapper(Continuation delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation contextualCallback = this.delegate;
        // Null when the delegate is not a CoroutineStackFrame, which ends the frame chain here.
        return (CoroutineStackFrame) ((contextualCallback instanceof CoroutineStackFrame) ? contextualCallback : null);
    }

    @Override // kotlin.coroutines.Continuation
    public void resumeWith(Object result) {
        // Results, including failures, pass straight through; the substitute context plays no part
        // in resumption.
        this.delegate.resumeWith(result);
    }

    @Override // kotlin.coroutines.Continuation
    public CoroutineContext getContext() {
        return this.context;
    }
}
