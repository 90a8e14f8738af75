/*
 * Factory with no inputs: create, newInstance and get each make a new object, so every get yields
 * a fresh CameraPlugin.
 */
package app.di.camera;

import dagger.internal.Factory;

public final class CameraFactory implements Factory<CameraPlugin> {
    public CameraFactory() {
    }

    public static CameraFactory create() {
        return new CameraFactory();
    }

    public static CameraPlugin newInstance() {
        return new CameraPlugin();
    }

    @Override
    public CameraPlugin get() {
        return newInstance();
    }
}
