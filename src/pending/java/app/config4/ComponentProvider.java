/*
 * Dagger factory that builds a ScreenComponent from three providers: a RibHost, ScreenDependencies
 * and a StoreFactory. get pulls one value from each provider on every call and passes them to
 * provideComponent, which delegates to FeedbackDetailsHost.INSTANCE.create and rejects a null
 * result.
 */
package app.config4;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.screen3.ScreenComponent;
import app.screen3.ScreenDependencies;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rib.RibHost;

public final class ComponentProvider implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;

    public ComponentProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ComponentProvider create(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        return new ComponentProvider(firstProvider, secondProvider, thirdProvider);
    }

    public static ScreenComponent provideComponent(RibHost ribHost, ScreenDependencies dependencies, StoreFactory scheduler) {
        return (ScreenComponent) Preconditions.checkNotNullFromProvides(FeedbackDetailsHost.INSTANCE.create(ribHost, dependencies, scheduler));
    }

    @Override
    public ScreenComponent get() {
        // The casts rely on the providers being passed in host, dependencies, scheduler order; a
        // swapped order fails with ClassCastException.
        return provideComponent((RibHost)this.firstProvider.get(), (ScreenDependencies)this.secondProvider.get(), (StoreFactory)this.thirdProvider.get());
    }
}
