/*
 * Builds the language selection store on request. get() resolves each of the four providers once
 * and passes the results to the static provideRouter, which wires the bootstrapper, executor,
 * host's state keeper and store factory into a new LanguageSelectionStore. Nothing is cached here,
 * so each get() makes a fresh store. Any sharing of one store must come from whatever wraps this
 * factory.
 */
package bootstrap;

import app.selection.store.LanguageSelectionApi;
import app.selection.store.LanguageSelectionExecutor;
import app.selection.store.LanguageSelectionStore;
import app.selection.store.LocaleCatalogBootstrapper;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

/** Provides the language selection store, keeping its state in the host's state keeper. */
public final class ServiceModule_ProvideRouterFactory implements Factory<LanguageSelectionApi> {
  /**
   * The providers are held unresolved, so their objects are fetched only when get() runs, not when
   * the factory is built.
   */
  private final Provider<LocaleCatalogBootstrapper> repositoryProvider;

  private final Provider<RibHost> contextProvider;

  private final Provider<LanguageSelectionExecutor> interactorProvider;

  private final Provider<StoreFactory> storeFactoryProvider;

  public ServiceModule_ProvideRouterFactory(Provider<LocaleCatalogBootstrapper> repositoryProvider,
      Provider<RibHost> contextProvider, Provider<LanguageSelectionExecutor> interactorProvider,
      Provider<StoreFactory> storeFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public LanguageSelectionApi get() {
    return provideRouter(repositoryProvider.get(), contextProvider.get(), interactorProvider.get(),
        storeFactoryProvider.get());
  }

  public static ServiceModule_ProvideRouterFactory create(
      Provider<LocaleCatalogBootstrapper> repositoryProvider, Provider<RibHost> contextProvider,
      Provider<LanguageSelectionExecutor> interactorProvider,
      Provider<StoreFactory> storeFactoryProvider) {
    return new ServiceModule_ProvideRouterFactory(repositoryProvider, contextProvider,
        interactorProvider, storeFactoryProvider);
  }

  /**
   * Static, so a caller that already holds the four objects can build the store directly. Of the
   * host, only its state keeper reaches the store.
   */
  public static LanguageSelectionApi provideRouter(LocaleCatalogBootstrapper repository,
      RibHost context, LanguageSelectionExecutor interactor, StoreFactory storeFactory) {
    return new LanguageSelectionStore(repository, interactor, context.getStateKeeper(), storeFactory);
  }
}
