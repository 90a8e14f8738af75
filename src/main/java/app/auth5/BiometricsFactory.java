/*
 * Supplies LoginFlowHandlerWithPin objects from four providers: the auth session manager,
 * biometric manager, PIN code preference and resource manager. get pulls one value from each
 * provider and hands them to newInstance, the one place in this class that calls the handler's
 * constructor.
 */
package app.auth5;

import app.biometric.BiometricManager;
import app.storage.pin.PinCodePreference;
import auth2.AuthSessionManager;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new LoginFlowHandlerWithPin on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class BiometricsFactory implements Factory<LoginFlowHandlerWithPin> {
    private final Provider<AuthSessionManager> authManagerImplProvider;
    private final Provider<BiometricManager> biometricManagerProvider;
    private final Provider<PinCodePreference> pinCodePreferenceProvider;
    private final Provider<ResourceManager> resourceManagerProvider;

    /**
     * The four providers are kept without null checks; a null one surfaces as a
     * NullPointerException on the first get, not here.
     */
    public BiometricsFactory(Provider<AuthSessionManager> authManagerImplProvider, Provider<BiometricManager> biometricManagerProvider, Provider<PinCodePreference> pinCodePreferenceProvider, Provider<ResourceManager> resourceManagerProvider) {
        this.authManagerImplProvider = authManagerImplProvider;
        this.biometricManagerProvider = biometricManagerProvider;
        this.pinCodePreferenceProvider = pinCodePreferenceProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static BiometricsFactory create(Provider<AuthSessionManager> authManagerImplProvider, Provider<BiometricManager> biometricManagerProvider, Provider<PinCodePreference> pinCodePreferenceProvider, Provider<ResourceManager> resourceManagerProvider) {
        return new BiometricsFactory(authManagerImplProvider, biometricManagerProvider, pinCodePreferenceProvider, resourceManagerProvider);
    }

    /**
     * Argument order must match the LoginFlowHandlerWithPin constructor; the four types differ, so
     * a mismatch fails to compile instead of mixing values.
     */
    public static LoginFlowHandlerWithPin newInstance(AuthSessionManager authManagerImpl, BiometricManager biometricManager, PinCodePreference pinCodePreference, ResourceManager resourceManager) {
        return new LoginFlowHandlerWithPin(authManagerImpl, biometricManager, pinCodePreference, resourceManager);
    }

    @Override
    public LoginFlowHandlerWithPin get() {
        // Java evaluates arguments left to right, so the providers are asked in the order session
        // manager, biometric, PIN, resources; if one throws, the later ones are not asked and no
        // handler is built.
        return newInstance(authManagerImplProvider.get(), biometricManagerProvider.get(), pinCodePreferenceProvider.get(), resourceManagerProvider.get());
    }
}
