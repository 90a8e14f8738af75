/*
 * Stateless Dagger factory: each get() goes through newInstance and returns a new
 * TypeSelectExecutor, while the factory itself is one instance created lazily by the nested Holder
 * class.
 */
package app.common.di;

import dagger.internal.Factory;

public final class SharedFactory implements Factory<TypeSelectExecutor> {
  @Override
  public TypeSelectExecutor get() {
    return newInstance();
  }

  public static SharedFactory getInstance() {
    return Holder.getInstance();
  }

  public static TypeSelectExecutor newInstance() {
    return new TypeSelectExecutor();
  }

  private static abstract class Holder {
    private static final SharedFactory INSTANCE = new SharedFactory();
    static SharedFactory getInstance() {
      return INSTANCE;
    }
  }
}
