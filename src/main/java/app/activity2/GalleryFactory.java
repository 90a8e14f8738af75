package app.activity2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ActivityLifecyclePlugin on every get; nothing is cached here.
 */
public final class GalleryFactory implements Factory<ActivityLifecyclePlugin> {
    public GalleryFactory() {
    }

    public static GalleryFactory create() {
        return new GalleryFactory();
    }

    public static ActivityLifecyclePlugin newInstance() {
        return new ActivityLifecyclePlugin();
    }

    @Override
    public ActivityLifecyclePlugin get() {
        return newInstance();
    }
}
