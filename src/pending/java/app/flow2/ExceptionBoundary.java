package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import coroutines.ExceptionCatcher;

final class ExceptionBoundary extends ExceptionCatcher {
  public ExceptionBoundary(CoroutineContext context, Continuation boundary) {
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
