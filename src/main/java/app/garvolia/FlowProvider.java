/*
 * Dagger factory that builds an AltaNoActionProcessor from the SyncTask that its delegate provider
 * returns.
 */
package app.garvolia;

import app.export.SyncTask;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. No caching here: every get builds a new AltaNoActionProcessor.
 */
public final class FlowProvider implements Factory {

    private final Provider delegate;

    public FlowProvider(Provider delegate) {
        super();

        this.delegate = delegate;
    }

    public static FlowProvider of(Provider delegate) {
        return new FlowProvider(delegate);
    }

    @Override // Provider
    public AltaNoActionProcessor get() {
        // Asks the delegate for a SyncTask on every call, then passes it to create.
        return create((SyncTask) this.delegate.get());
    }

    public static AltaNoActionProcessor create(SyncTask syncTask) {
        return new AltaNoActionProcessor(syncTask);
    }
}
