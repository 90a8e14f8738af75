package app.activityplugin;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ActivityDelegate2 on every get; nothing is cached here.
 */
public final class RequestFactory implements Factory<ActivityDelegate2> {
    public RequestFactory() {
    }

    public static RequestFactory create() {
        return new RequestFactory();
    }

    public static ActivityDelegate2 newInstance() {
        return new ActivityDelegate2();
    }

    @Override
    public ActivityDelegate2 get() {
        return newInstance();
    }
}
