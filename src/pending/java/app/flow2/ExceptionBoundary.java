package app.flow2;

import callbacks2.ContextualCallback;
import callbacks2.CoroutineContext;
import coroutines.ExceptionCatcher;

final class ExceptionBoundary extends ExceptionCatcher {
  public ExceptionBoundary(CoroutineContext context, ContextualCallback boundary) {
    super(context, boundary);
  }

  @Override
  public boolean handlesException(Throwable exception) {
    // LoyaltyIntent always counts as handled and never reaches handle.
    if (exception instanceof LoyaltyIntent) {
      return true;
    }
    return handle(exception);
  }
}
