package app.activity;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AppPathsDelegate on every get; nothing is cached here.
 */
public final class ImageProcessorFactory implements Factory<AppPathsDelegate> {
    public ImageProcessorFactory() {
    }

    public static ImageProcessorFactory create() {
        return new ImageProcessorFactory();
    }

    public static AppPathsDelegate newInstance() {
        return new AppPathsDelegate();
    }

    @Override
    public AppPathsDelegate get() {
        return newInstance();
    }
}
