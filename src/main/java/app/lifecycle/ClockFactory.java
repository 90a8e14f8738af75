package app.lifecycle;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LifecycleDelegate on every get; nothing is cached here.
 */
public final class ClockFactory implements Factory<LifecycleDelegate> {
    public ClockFactory() {
    }

    public static ClockFactory create() {
        return new ClockFactory();
    }

    public static LifecycleDelegate newInstance() {
        return new LifecycleDelegate();
    }

    @Override
    public LifecycleDelegate get() {
        return newInstance();
    }
}
