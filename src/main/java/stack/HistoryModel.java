/*
 * Supplies SelrirenRouter instances for injection. create keeps three providers, and each get
 * reads the host, resource manager and web page builder providers once. It passes their values to
 * newInstance, the only place the router's constructor is called. The class holds no other state,
 * so each get builds a new router from whatever the providers return at that moment.
 */
package stack;

import app.telvazo.stack.SelrirenRouter;
import app.webpage2.WebPageComponentBuilder;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

/**
 * Dagger's factory of the card phone input's router ({@link SelrirenRouter}): the host, the texts
 * that resolve a web page's tag, and the web page builder it opens.
 */
public final class HistoryModel implements Factory<SelrirenRouter> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<WebPageComponentBuilder> webPageBuilderProvider;

  public HistoryModel(Provider<RibHost> buildContextProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<WebPageComponentBuilder> webPageBuilderProvider) {
    this.buildContextProvider = buildContextProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.webPageBuilderProvider = webPageBuilderProvider;
  }

  @Override
  public SelrirenRouter get() {
    return newInstance(buildContextProvider.get(), resourceManagerProvider.get(), webPageBuilderProvider.get());
  }

  public static HistoryModel create(Provider<RibHost> buildContextProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<WebPageComponentBuilder> webPageBuilderProvider) {
    return new HistoryModel(buildContextProvider, resourceManagerProvider, webPageBuilderProvider);
  }

  /**
   * This can be called directly by code that already holds the host, the texts and the web page
   * builder, with no providers. Its argument order must match the SelrirenRouter constructor.
   */
  public static SelrirenRouter newInstance(RibHost buildContext, ResourceManager resourceManager,
      WebPageComponentBuilder webPageBuilder) {
    return new SelrirenRouter(buildContext, resourceManager, webPageBuilder);
  }
}
