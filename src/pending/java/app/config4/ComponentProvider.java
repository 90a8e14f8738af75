package app.config4;

import a1.g_2;
import app.screen3.ScreenComponent;
import app.screen3.ScreenDependencies;
import B7.a_2;
import k7.c_2;
import k7.e_2;
import rib.RibHost;

/**
 * Each get pulls from all three providers, and their order must be RibHost, ScreenDependencies,
 * then scheduler. A mismatch shows up as a ClassCastException at get, not at construction.
 */
public final class ComponentProvider implements c_2 {
    private final a_2 firstProvider;
    private final a_2 secondProvider;
    private final a_2 thirdProvider;

    public ComponentProvider(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ComponentProvider create(a_2 firstProvider, a_2 secondProvider, a_2 thirdProvider) {
        return new ComponentProvider(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * This is static, so a component can be built without any providers.
     */
    public static ScreenComponent provideComponent(RibHost ribHost, ScreenDependencies dependencies, g_2 scheduler) {
        return (ScreenComponent) e_2.e(FeedbackDetailsHost.INSTANCE.create(ribHost, dependencies, scheduler));
    }

    @Override
    public ScreenComponent get() {
        return provideComponent((RibHost)this.firstProvider.get(), (ScreenDependencies)this.secondProvider.get(), (g_2)this.thirdProvider.get());
    }
}
