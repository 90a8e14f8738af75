package app.auth5;

import app.lifecycle3.ActivityCallbacks;
import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;
import uz.korzinka.go.app.common.root.support.ActivitySupportDelegate;

/**
 * Builds a new ActivitySupportDelegate on every get; the providers are asked again on each call, and nothing
 * is cached here.
 */
public final class ActivityDelegateFactory implements Factory<ActivitySupportDelegate> {
    private final Provider<Set<ActivityCallbacks>> callbacksProvider;

    public ActivityDelegateFactory(Provider<Set<ActivityCallbacks>> callbacksProvider) {
        this.callbacksProvider = callbacksProvider;
    }

    public static ActivityDelegateFactory create(Provider<Set<ActivityCallbacks>> callbacksProvider) {
        return new ActivityDelegateFactory(callbacksProvider);
    }

    public static ActivitySupportDelegate newInstance(Set<ActivityCallbacks> callbacks) {
        return new ActivitySupportDelegate(callbacks);
    }

    @Override
    public ActivitySupportDelegate get() {
        return newInstance(callbacksProvider.get());
    }
}
