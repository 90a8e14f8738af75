/*
 * Empty interface whose one shown implementation is the singleton CallbackImpl, which has a
 * private constructor.
 */
package app.catalog.state;

public interface Callback {
  public static final class CallbackImpl implements Callback {
    public static final CallbackImpl INSTANCE = new CallbackImpl();

    private CallbackImpl() {
    }
  }
}
