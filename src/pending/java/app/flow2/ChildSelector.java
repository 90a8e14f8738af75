/*
 * Abstract test on an item plus a mapping from a parent object to an array of continuations.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public abstract class ChildSelector {
  public abstract boolean isEligible(Object item);

  public abstract Continuation[] childrenOf(Object parent);
}
