/*
 * Read and write access to a single boolean enabled flag.
 */
package app.settings;

public interface Toggle {
    boolean isEnabled();
    void setEnabled(boolean value);
}
