/*
 * Dagger-style factory for the recovery executor; it has no inputs.
 */
package loyaltycard.recovery;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides the recovery page store's executor. */
public final class RecoveryStateFactory implements Factory<LoyaltyCardRecoveryExecutor> {
    private RecoveryStateFactory() {
    }

    @Override
    public LoyaltyCardRecoveryExecutor get() {
        // Nothing is cached, so each get call returns a new executor.
        return newInstance();
    }

    public static RecoveryStateFactory create() {
        return new RecoveryStateFactory();
    }

    public static LoyaltyCardRecoveryExecutor newInstance() {
        return new LoyaltyCardRecoveryExecutor();
    }
}
