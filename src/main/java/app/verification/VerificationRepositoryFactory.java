/*
 * Builds a new FormFactory around the recovery deps on each get(). The deps provider is asked
 * again on every call, and nothing is cached here.
 */
package app.verification;

import app.norvitec.recovery.RecoveryOtpDeps;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides the recovery page's code page builder, over the page's graph as its deps. */
public final class VerificationRepositoryFactory implements Factory<FormFactory> {
    private final Provider<? extends RecoveryOtpDeps> depsProvider;

    /**
     * The constructor is private, so instances come only through create().
     */
    private VerificationRepositoryFactory(Provider<? extends RecoveryOtpDeps> depsProvider) {
        this.depsProvider = depsProvider;
    }

    @Override
    public FormFactory get() {
        return newInstance(depsProvider.get());
    }

    public static VerificationRepositoryFactory create(Provider<? extends RecoveryOtpDeps> depsProvider) {
        return new VerificationRepositoryFactory(depsProvider);
    }

    public static FormFactory newInstance(RecoveryOtpDeps deps) {
        return new FormFactory(deps);
    }
}
