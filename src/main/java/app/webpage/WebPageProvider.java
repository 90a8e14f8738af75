package app.webpage;

import app.webpage2.WebPageComponentBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The web page screen's builder, in the form Dagger generates for a module's provides method: a
 * new {@link WebPageComponentBuilder} on each get(), over the parent graph as its deps.
 */
public final class WebPageProvider implements Factory<WebPageComponentBuilder> {
    private final Provider<? extends WebPageDependencies> depsProvider;

    public WebPageProvider(Provider<? extends WebPageDependencies> depsProvider) {
        this.depsProvider = depsProvider;
    }

    @Override
    public WebPageComponentBuilder get() {
        return new WebPageComponentBuilder(depsProvider.get());
    }

    public static WebPageProvider create(Provider<? extends WebPageDependencies> depsProvider) {
        return new WebPageProvider(depsProvider);
    }
}
