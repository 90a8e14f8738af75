/*
 * Declares a marker type with two nested singleton implementations, NullSentinel and
 * DefaultSentinel, whose private constructors leave INSTANCE as their only value.
 */
package app.component;

public interface Sentinel {
  final class NullSentinel implements Sentinel {
    public static final NullSentinel INSTANCE = new NullSentinel();

    private NullSentinel() {
    }
  }

  final class DefaultSentinel implements Sentinel {
    public static final DefaultSentinel INSTANCE = new DefaultSentinel();

    private DefaultSentinel() {
    }
  }
}
