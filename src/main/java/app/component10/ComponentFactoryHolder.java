/*
 * Builds a LanguageSelection component on top of an AppComponent and a RibHost. createFactory
 * hands out a factory whose create null-checks both arguments and constructs ComponentImpl, which
 * stores the AppComponent and then wires a provider graph in initialize. Five getters forward to
 * the AppComponent and throw if it returns null. getRouter returns a value built once per
 * ComponentImpl from the RibHost, two module-provided cached values and all five AppComponent
 * objects. None of the cached values is computed until getRouter is first called.
 */
package app.component10;

import javax.inject.Provider;

import bootstrap.ClockModule_ProvideClockFactory;
import bootstrap.ServiceModule_ProvideRouterFactory;

import dispatchers.DispatcherProvider;

import support.Navigator;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import language.LanguageInteractorImpl_Factory;
import language.LanguageRepositoryImpl_Factory;

import prefs.Preferences;

import promotion.details.locale.LocalePromotionDetailsView;
import presentation.LanguageSelectionModule_ProvideIntentsFactory;

import core.resources.ResourceManager;

import rib.RibHost;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public abstract class ComponentFactoryHolder {
  /**
   * Each call returns a new factory that holds no state of its own.
   */
  public static LanguageSelection.Factory createFactory() {
    return new ComponentFactoryImpl();
  }

  private static final class ComponentFactoryImpl implements LanguageSelection.Factory {
    @Override
    public LanguageSelection create(RibHost ribHost, AppComponent appComponent) {
      // Both arguments are rejected with a NullPointerException here, before any provider is
      // built, so ComponentImpl never holds a null AppComponent or RibHost.
      Preconditions.checkNotNull(ribHost);
      Preconditions.checkNotNull(appComponent);
      return new ComponentImpl(appComponent, ribHost);
    }
  }

  private static final class ComponentImpl implements LanguageSelection {
    /**
     * Cached provider behind getRouter. It is assigned last in initialize because it depends on
     * contextProvider, languagePresentationInterceptorProvider and routerProvider.
     */
    private Provider<LocalePromotionDetailsView> languagePresenterProvider;

    private Provider<RibHost> contextProvider;

    private Provider languagePresentationInterceptorProvider;

    private final ComponentImpl componentImpl = this;

    private final AppComponent appComponent;

    @Override
    public Preferences getPreferences() {
      // Reads through to the AppComponent on every call with no caching; checkNotNullFromComponent
      // throws a NullPointerException if the AppComponent returns null.
      return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
    }

    @Override
    public Navigator getNavigator() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNavigator());
    }

    @Override
    public LocalePromotionDetailsView getRouter() {
      // The first call builds the whole chain under DoubleCheck. Later calls on the same
      // ComponentImpl return that same instance, while another ComponentImpl builds its own.
      return languagePresenterProvider.get();
    }

    @Override
    public StoreFactory getContext() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }

    @Override
    public DispatcherProvider getAnalytics() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
    }

    @Override
    public ResourceManager getStorage() {
      return Preconditions.checkNotNullFromComponent(appComponent.getStorage());
    }

    private ComponentImpl(AppComponent appComponentParam, RibHost contextParam) {
      this.appComponent = appComponentParam;
      // appComponent is set before initialize so the forwarding getters work once construction
      // ends; initialize itself reads only its parameters.
      initialize(appComponentParam, contextParam);
    }

    private Provider<ResourceManager> resourceManagerProvider;

    private Provider<DispatcherProvider> dataSourceProvider;

    /**
     * Not wrapped in DoubleCheck, so this component does not cache it; it is read only by the
     * cached routerProvider.
     */
    private Provider repositoryProvider;

    private Provider<Preferences> sessionProvider;

    private Provider<Navigator> interceptorProvider;

    private Provider loggerProvider;

    private Provider<StoreFactory> settingsProvider;

    private Provider routerProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final AppComponent appComponentParam, final RibHost contextParam) {
      // Wraps the already non-null RibHost so it can be passed wherever a Provider is expected.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.languagePresentationInterceptorProvider = DoubleCheck.provider(ClockModule_ProvideClockFactory.create());
      this.dataSourceProvider = new GetAnalyticsProvider(appComponentParam);
      this.resourceManagerProvider = new GetStorageProvider(appComponentParam);
      // dataSourceProvider and resourceManagerProvider must already be assigned above. The factory
      // captures the field values at this moment, so moving this line earlier would hand it nulls;
      // the same holds for every later line.
      this.repositoryProvider = LanguageRepositoryImpl_Factory.create(dataSourceProvider, resourceManagerProvider);
      this.sessionProvider = new GetPreferencesProvider(appComponentParam);
      this.interceptorProvider = new GetNavigatorProvider(appComponentParam);
      this.loggerProvider = DoubleCheck.provider(LanguageInteractorImpl_Factory.create(sessionProvider, interceptorProvider));
      this.settingsProvider = new GetContextProvider(appComponentParam);
      // Depends on four providers set above; caching it means the repository and interactor it
      // pulls are resolved once per component.
      this.routerProvider = DoubleCheck.provider(ServiceModule_ProvideRouterFactory.create(repositoryProvider, contextProvider, loggerProvider, settingsProvider));
      this.languagePresenterProvider = DoubleCheck.provider(LanguageSelectionModule_ProvideIntentsFactory.create(contextProvider, languagePresentationInterceptorProvider, routerProvider));
    }

    /**
     * Each of these nested classes adapts one AppComponent getter to a Provider. It re-reads the
     * getter on every get and throws if the getter returns null.
     */
    private static final class GetAnalyticsProvider implements Provider<DispatcherProvider> {
      private final AppComponent appComponent;

      GetAnalyticsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DispatcherProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      }
    }
    private static final class GetStorageProvider implements Provider<ResourceManager> {
      private final AppComponent appComponent;

      GetStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStorage());
      }
    }
    private static final class GetContextProvider implements Provider<StoreFactory> {
      private final AppComponent appComponent;

      GetContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }
    private static final class GetPreferencesProvider implements Provider<Preferences> {
      private final AppComponent appComponent;

      GetPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Preferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
      }
    }
    private static final class GetNavigatorProvider implements Provider<Navigator> {
      private final AppComponent appComponent;

      GetNavigatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigator());
      }
    }
  }
}
