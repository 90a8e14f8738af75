package language;

import app.selection.store.LanguageSelectionExecutor;
import catalog.CatalogRequestSupport;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the language interactor (the store's executor): it saves the chosen locale through the
 * preferences and clears the loaded catalog through the navigator. Both values come from the
 * parent's AppComponent, whose objects must implement those two supports.
 */
public final class LanguageInteractorImpl_Factory implements Factory<LanguageSelectionExecutor> {
  private final Provider<?> preferencesProvider;

  private final Provider<?> navigatorProvider;

  public LanguageInteractorImpl_Factory(Provider<?> preferencesProvider, Provider<?> navigatorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LanguageSelectionExecutor get() {
    return newInstance(preferencesProvider.get(), navigatorProvider.get());
  }

  public static LanguageInteractorImpl_Factory create(Provider<?> preferencesProvider,
      Provider<?> navigatorProvider) {
    return new LanguageInteractorImpl_Factory(preferencesProvider, navigatorProvider);
  }

  public static LanguageSelectionExecutor newInstance(Object preferences, Object navigator) {
    return new LanguageSelectionExecutor((CatalogRequestSupport) navigator,
        (LanguageSelectionStorageSupport) preferences);
  }
}
