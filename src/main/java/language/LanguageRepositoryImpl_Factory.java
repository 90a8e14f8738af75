/*
 * Supplies LocaleCatalogBootstrapper instances from two providers in Dagger's factory form: create
 * wraps the providers, and get() reads both and passes them to newInstance, which can also build
 * one directly from plain values.
 */
package language;

import app.selection.store.LocaleCatalogBootstrapper;
import core.resources.ResourceManager;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

/** Provides the language catalog source (the store's bootstrapper that loads the offered locales). */
public final class LanguageRepositoryImpl_Factory implements Factory<LocaleCatalogBootstrapper> {
  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public LanguageRepositoryImpl_Factory(Provider<DispatcherProvider> dispatchersProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public LocaleCatalogBootstrapper get() {
    // There is no caching: each get() asks both providers again and returns a new bootstrapper.
    return newInstance(dispatchersProvider.get(), resourceManagerProvider.get());
  }

  public static LanguageRepositoryImpl_Factory create(Provider<DispatcherProvider> dispatchersProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new LanguageRepositoryImpl_Factory(dispatchersProvider, resourceManagerProvider);
  }

  /**
   * Lets a caller that already holds the values build a bootstrapper without providers; the
   * arguments keep the constructor's order.
   */
  public static LocaleCatalogBootstrapper newInstance(DispatcherProvider dispatchers,
      ResourceManager resourceManager) {
    return new LocaleCatalogBootstrapper(dispatchers, resourceManager);
  }
}
