package app.flow2;

import callbacks2.ContextualCallback;

/**
 * Subclasses decide which items qualify and which callbacks a parent has.
 */
public abstract class ChildSelector {
  public abstract boolean isEligible(Object item);

  public abstract ContextualCallback[] childrenOf(Object parent);
}
