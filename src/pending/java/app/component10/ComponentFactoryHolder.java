package app.component10;

import B7.a_2;

import bootstrap.ClockModule_ProvideClockFactory;
import bootstrap.ServiceModule_ProvideRouterFactory;

import dispatchers.DispatcherProvider;

import items.ItemBinding;

import k7.b_2;
import k7.d_2;
import k7.e_2;

import language.LanguageInteractorImpl_Factory;
import language.LanguageRepositoryImpl_Factory;

import preferences.Preferences;

import presentation.LanguagePresenter;
import presentation.LanguageSelectionModule_ProvideIntentsFactory;

import core.resources.ResourceManager;

import rib.RibHost;

import store.StoreFactory;

/**
 * Entry point for the LanguageSelection graph. createFactory returns a new factory object each
 * time, and that factory holds no state of its own.
 */
public abstract class ComponentFactoryHolder {
  public static LanguageSelection.Factory createFactory() {
    return new ComponentFactoryImpl();
  }

  private static final class ComponentFactoryImpl implements LanguageSelection.Factory {
    /**
     * Each call builds a separate component whose providers are set up once, in its constructor.
     */
    @Override
    public LanguageSelection create(RibHost ribHost, AppComponent appComponent) {
      e_2.b(ribHost);
      e_2.b(appComponent);
      return new ComponentImpl(appComponent, ribHost);
    }
  }

  /**
   * Exposes AppComponent values and the language presenter. Only getRouter goes through the local
   * provider graph; the other getters ask appComponent directly on every call.
   */
  private static final class ComponentImpl implements LanguageSelection {
    private a_2<LanguagePresenter> languagePresenterProvider;

    private a_2<RibHost> contextProvider;

    private a_2 languagePresentationInterceptorProvider;

    private final ComponentImpl componentImpl = this;

    private final AppComponent appComponent;

    @Override
    public Preferences getPreferences() {
      return e_2.d(appComponent.getPreferences());
    }

    @Override
    public ItemBinding getNavigator() {
      return e_2.d(appComponent.getNavigator());
    }

    @Override
    public LanguagePresenter getRouter() {
      return languagePresenterProvider.get();
    }

    @Override
    public StoreFactory getContext() {
      return e_2.d(appComponent.getContext());
    }

    @Override
    public DispatcherProvider getAnalytics() {
      return e_2.d(appComponent.getAnalytics());
    }

    @Override
    public ResourceManager getStorage() {
      return e_2.d(appComponent.getStorage());
    }

    /**
     * appComponent is assigned before initialize runs, so the getters read the same AppComponent
     * that initialize wires into the providers.
     */
    private ComponentImpl(AppComponent appComponentParam, RibHost contextParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam, contextParam);
    }

    private a_2<ResourceManager> resourceManagerProvider;

    private a_2<DispatcherProvider> dataSourceProvider;

    private a_2 repositoryProvider;

    private a_2<Preferences> sessionProvider;

    private a_2<ItemBinding> interceptorProvider;

    private a_2 loggerProvider;

    private a_2<StoreFactory> settingsProvider;

    private a_2 routerProvider;

    /**
     * Order matters here. Each provider passed to a factory must already be assigned, because a
     * field that is still null would be passed as null. routerProvider needs repositoryProvider,
     * contextProvider, loggerProvider and settingsProvider first, and languagePresenterProvider
     * needs routerProvider, so it comes last.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final AppComponent appComponentParam, final RibHost contextParam) {
      this.contextProvider = d_2.a(contextParam);
      this.languagePresentationInterceptorProvider = b_2.c(ClockModule_ProvideClockFactory.create());
      this.dataSourceProvider = new GetAnalyticsProvider(appComponentParam);
      this.resourceManagerProvider = new GetStorageProvider(appComponentParam);
      this.repositoryProvider = LanguageRepositoryImpl_Factory.create(dataSourceProvider, resourceManagerProvider);
      this.sessionProvider = new GetPreferencesProvider(appComponentParam);
      this.interceptorProvider = new GetNavigatorProvider(appComponentParam);
      this.loggerProvider = b_2.c(LanguageInteractorImpl_Factory.create(sessionProvider, interceptorProvider));
      this.settingsProvider = new GetContextProvider(appComponentParam);
      this.routerProvider = b_2.c(ServiceModule_ProvideRouterFactory.create(repositoryProvider, contextProvider, loggerProvider, settingsProvider));
      this.languagePresenterProvider = b_2.c(LanguageSelectionModule_ProvideIntentsFactory.create(contextProvider, languagePresentationInterceptorProvider, routerProvider));
    }

    /**
     * These adapters look up the value on appComponent at each get() instead of keeping it, so the
     * graph sees whatever AppComponent returns at that moment.
     */
    private static final class GetAnalyticsProvider implements a_2<DispatcherProvider> {
      private final AppComponent appComponent;

      GetAnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DispatcherProvider get() {
        return e_2.d(appComponent.getAnalytics());
      }
    }
    private static final class GetStorageProvider implements a_2<ResourceManager> {
      private final AppComponent appComponent;

      GetStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceManager get() {
        return e_2.d(appComponent.getStorage());
      }
    }
    private static final class GetContextProvider implements a_2<StoreFactory> {
      private final AppComponent appComponent;

      GetContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreFactory get() {
        return e_2.d(appComponent.getContext());
      }
    }
    private static final class GetPreferencesProvider implements a_2<Preferences> {
      private final AppComponent appComponent;

      GetPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Preferences get() {
        return e_2.d(appComponent.getPreferences());
      }
    }
    private static final class GetNavigatorProvider implements a_2<ItemBinding> {
      private final AppComponent appComponent;

      GetNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ItemBinding get() {
        return e_2.d(appComponent.getNavigator());
      }
    }
  }
}
