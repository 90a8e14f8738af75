package app.imagepreview;

import dagger.internal.Factory;

/**
 * The image preview's executor: a new {@link ImagePreviewExecutor} on each get(), in the form
 * Dagger generates for a module's provides method.
 */
public final class ImagePreviewModule implements Factory<ImagePreviewExecutor> {
    private static final ImagePreviewModule INSTANCE = new ImagePreviewModule();

    public static ImagePreviewModule create() {
        return INSTANCE;
    }

    public static ImagePreviewExecutor provideExecutor() {
        return new ImagePreviewExecutor();
    }

    @Override
    public ImagePreviewExecutor get() {
        return provideExecutor();
    }
}
