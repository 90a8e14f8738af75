/*
 * Caches the first value a wrapped provider returns and serves it on every later get; after
 * initialization, reads of the volatile field skip the lock. Once a value is stored, the delegate
 * is dropped. If the delegate throws, state stays unchanged, so the next call retries.
 */
package di.scope;

import dagger.internal.Preconditions;

public final class DoubleCheckProvider implements ScopedProvider {
  private static final Object UNINITIALIZED = new Object();

  private volatile ScopedProvider delegate;

  private volatile Object instance = UNINITIALIZED;

  private DoubleCheckProvider(ScopedProvider delegate) {
    this.delegate = delegate;
  }

  @Override public Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A delegate that calls back into this provider on the same thread reenters the lock and
          // may store a value first; resolve then throws if the outer result differs from that
          // value.
          instance = resolve(instance, result);

          delegate = null;
        }
      }
    }
    return result;
  }

  private static Object resolve(Object currentInstance, Object newInstance) {
    if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }

  public static ScopedProvider create(ScopedProvider delegate) {
    Preconditions.checkNotNull(delegate);
    if (delegate instanceof DoubleCheckProvider) {
      return delegate;
    }
    return new DoubleCheckProvider(delegate);
  }
}
