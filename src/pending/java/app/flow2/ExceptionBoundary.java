/*
 * Scope coroutine that claims LoyaltyIntent exceptions as handled and leaves every other exception
 * to the handle method's decision.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

final class ExceptionBoundary extends ScopeCoroutine {
  public ExceptionBoundary(CoroutineContext context, Continuation boundary) {
    super(context, boundary);
  }

  @Override
  public boolean handlesException(Throwable exception) {
    if (exception instanceof LoyaltyIntent) {
      return true;
    }
    return handle(exception);
  }
}
