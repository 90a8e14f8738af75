/*
 * Supplies LoginFlowHandler objects from the same four kinds of provider that BiometricsFactory
 * uses for LoginFlowHandlerWithPin: auth session manager, biometric manager, PIN code preference
 * and resource manager. get asks each provider once and passes the values on to newInstance.
 */
package app.auth5;

import app.biometric.BiometricManager;
import app.storage.pin.PinCodePreference;
import auth2.AuthSessionManager;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LoginFlowHandler on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class RewardsFactory implements Factory<LoginFlowHandler> {
    private final Provider<AuthSessionManager> authManagerImplProvider;
    private final Provider<BiometricManager> biometricManagerProvider;
    private final Provider<PinCodePreference> pinCodePreferenceProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    /**
     * No null checks: a null provider is held until get dereferences it.
     */
    public RewardsFactory(Provider<AuthSessionManager> authManagerImplProvider, Provider<BiometricManager> biometricManagerProvider, Provider<PinCodePreference> pinCodePreferenceProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.authManagerImplProvider = authManagerImplProvider;
        this.biometricManagerProvider = biometricManagerProvider;
        this.pinCodePreferenceProvider = pinCodePreferenceProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static RewardsFactory create(Provider<AuthSessionManager> authManagerImplProvider, Provider<BiometricManager> biometricManagerProvider, Provider<PinCodePreference> pinCodePreferenceProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new RewardsFactory(authManagerImplProvider, biometricManagerProvider, pinCodePreferenceProvider, resourceManagerProvider);
    }

    /**
     * Usable without providers when a caller already has the four values; the parameter order
     * mirrors the LoginFlowHandler constructor.
     */
    public static LoginFlowHandler newInstance(AuthSessionManager authManagerImpl, BiometricManager biometricManager, PinCodePreference pinCodePreference, ResourceManager resourceManager) {
        return new LoginFlowHandler(authManagerImpl, biometricManager, pinCodePreference, resourceManager);
    }

    @Override
    public LoginFlowHandler get() {
        // Arguments are evaluated left to right, so a throwing provider stops the later ones from
        // being asked and no handler is built; whether values are shared between calls depends on
        // the providers, not on this class.
        return newInstance(authManagerImplProvider.get(), biometricManagerProvider.get(), pinCodePreferenceProvider.get(), resourceManagerProvider.get());
    }
}
