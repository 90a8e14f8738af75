package app.flow2;

import callbacks2.ContextualCallback;
import callbacks2.CoroutineContext;
import callbacks2.EmptyCoroutineContext;

/**
 * Singleton callback with an empty context; any delivered result is discarded.
 */
final class EmptyContinuation implements ContextualCallback {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    private static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    private EmptyContinuation() {
    }

    @Override // callbacks2.ContextualCallback
    public CoroutineContext getContext() {
        return context;
    }

    @Override // callbacks2.ContextualCallback
    public void deliver(Object result) {
    }
}
