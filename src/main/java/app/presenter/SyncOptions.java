/*
 * Immutable holder of one enabled flag, set once by the constructor.
 */
package app.presenter;

public final class SyncOptions {
    private final boolean enabled;

    public SyncOptions(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
