/*
 * Defines a StateHolder type with two nested singleton variants, NullMetaSentinel and
 * DefaultMetaSentinel, each reachable only through its INSTANCE field.
 */
package app.component;

import state.StateHolder;

public interface MetaSentinel extends StateHolder {
  final class NullMetaSentinel implements MetaSentinel {
    public static final NullMetaSentinel INSTANCE = new NullMetaSentinel();

    private NullMetaSentinel() {
    }
  }

  final class DefaultMetaSentinel implements MetaSentinel {
    public static final DefaultMetaSentinel INSTANCE = new DefaultMetaSentinel();

    private DefaultMetaSentinel() {
    }
  }
}
