/*
 * Callback that exposes a LoyaltyState context and accepts a message of any type.
 */
package callbacks2;

public interface ContextualCallback<T> {

    LoyaltyState getContext();

    void deliver(Object message);
}
