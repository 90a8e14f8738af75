/*
 * Factory with no inputs: create, newInstance and get each make a new object, so every get yields
 * a fresh ConfigPlugin.
 */
package app.di.config;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<ConfigPlugin> {
    public ConfigFactory() {
    }

    public static ConfigFactory create() {
        return new ConfigFactory();
    }

    public static ConfigPlugin newInstance() {
        return new ConfigPlugin();
    }

    @Override
    public ConfigPlugin get() {
        return newInstance();
    }
}
