package app.config3;

import app.environment.Environment2;

/**
 * Interface for a single environment-specific config source.
 */
public interface ConfigSource {

    /**
     * @return true if this config source has valid configuration values.
     */
    boolean isConfigured();

    /**
     * @return the [Environment2] containing all configured values.
     */
    Environment2 getConfig();

    /**
     * @return the name of this config source.
     */
    String getConfigName();
}
