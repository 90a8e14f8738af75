/*
 * Supplies ActivityComponentDelegate objects; get and create both go through the static methods
 * below.
 */
package app.di.review;

import activitylifecycle.ActivityComponentDelegate;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ActivityComponentDelegate on every get; nothing is cached here.
 */
public final class LifecycleFactory implements Factory<ActivityComponentDelegate> {
    public LifecycleFactory() {
    }

    public static LifecycleFactory create() {
        return new LifecycleFactory();
    }

    /**
     * Takes no dependencies, so the delegate can also be built without a factory instance.
     */
    public static ActivityComponentDelegate newInstance() {
        return new ActivityComponentDelegate();
    }

    @Override
    public ActivityComponentDelegate get() {
        return newInstance();
    }
}
