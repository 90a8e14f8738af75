/*
 * Combines the lifecycle and connection contracts with a start() entry point. Nested Stub is a
 * StateHolder, and Empty is its single shared instance.
 */
package app.di2;

import app.cache.Connectable;
import component.lifecycle.LifecycleComponent;
import state.StateHolder;

public interface Navigator extends LifecycleComponent, Connectable {
    void start();

    interface Stub extends StateHolder {
        final class Empty implements Stub {
            public static final Stub.Empty INSTANCE = new Stub.Empty();

            private Empty() {
            }
        }
    }
}
