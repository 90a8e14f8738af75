package holder;

import app.webpage.WebPageDependencies;
import app.webpage2.WebPageComponentBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger's factory of the web page builder that a graph opens its web pages with; the graph
 * itself is the web page's dependencies.
 */
public final class ComponentHolderFactory implements Factory<WebPageComponentBuilder> {
  private final Provider<? extends WebPageDependencies> depsProvider;

  public ComponentHolderFactory(Provider<? extends WebPageDependencies> depsProvider) {
    this.depsProvider = depsProvider;
  }

  @Override
  public WebPageComponentBuilder get() {
    return newInstance(depsProvider.get());
  }

  public static ComponentHolderFactory create(Provider<? extends WebPageDependencies> depsProvider) {
    return new ComponentHolderFactory(depsProvider);
  }

  public static WebPageComponentBuilder newInstance(WebPageDependencies deps) {
    return new WebPageComponentBuilder(deps);
  }
}
