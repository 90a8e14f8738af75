/*
 * Attaches a Throwable to a coroutine context while forwarding every get, fold, plus and minusKey
 * call unchanged to the wrapped context. Because those calls return the delegate's results, a
 * context derived through plus or minusKey no longer carries the cause.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextWithCause implements CoroutineContext {
  public final Throwable cause;

  private final CoroutineContext delegate;

  public ContextWithCause(Throwable cause, CoroutineContext delegate) {
    this.delegate = delegate;
    this.cause = cause;
  }

  @Override
  public CoroutineContext minusKey(CoroutineContext.Key key) {
    return delegate.minusKey(key);
  }

  @Override
  public CoroutineContext.Element get(CoroutineContext.Key key) {
    return delegate.get(key);
  }

  @Override
  public Object fold(Object initial, Function2 operation) {
    return delegate.fold(initial, operation);
  }

  @Override
  public CoroutineContext plus(CoroutineContext context) {
    return delegate.plus(context);
  }
}
