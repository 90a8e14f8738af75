/*
 * Builds a per-screen dependency graph on top of a parent AppComponent and a RibHost. factory()
 * hands out a factory whose create rejects null arguments and constructs ComponentImpl, which
 * keeps the parent and wires every provider in initialize before any getter can run. Parent
 * objects are fetched anew on each request, through forwarding getters or small Provider classes.
 * Graph-local objects are wrapped in DoubleCheck, so each is built at most once per ComponentImpl.
 * getPresenter and getCapabilities pull from the two top providers, which lazily pull the rest.
 */
package app.di.component3;

import javax.inject.Provider;

import androidx.annotation.NonNull;

import api.SelriRenRestClient;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import app.base.BaseComponent;

import app.card4.BrariRaEntityDao;

import stack.ExportTarget;
import stack.HistoryModel;
import app.telvazo.stack.PhoneInputComponent;
import stack.PhoneInputFactory;

import app.launch.ActivityLauncher;

import analytics3.AnalyticsManager;

import core.resources.ResourceManager;

import dispatchers.DispatcherProvider;

import banner.MessageBannerManager;

import holder.ComponentHolderFactory;

import impl.RepositoryFactory;
import impl.StateFactory;

import phone.CacheFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import rib.RibHost;

import java.util.Collections;
import java.util.Set;

public abstract class Components {

   /**
    * Returns a new stateless factory on each call, and every graph it creates is independent, so
    * scoped objects are not shared between two create calls.
    */
   public static @NonNull
   MelneVexCardPhoneInput.Factory factory() {
      return new ComponentFactoryImpl();
   }

   private static final class ComponentImpl implements MelneVexCardPhoneInput {
      /**
       * Kept as a field so initialize can wrap the component itself in an InstanceFactory, which
       * lets ComponentHolderFactory receive this graph as a dependency.
       */
      private final ComponentImpl self = this;
      /**
       * The parent graph; it is never null because the factory checks it before construction, and
       * every forwarding getter below reads from it on each call without caching.
       */
      private final AppComponent dependencies;
      /**
       * These raw Provider fields are assigned only in initialize, and their order there matters
       * because each provider receives already-built providers as arguments.
       */
      private Provider configProvider;
      private Provider sessionProvider;
      private Provider selfProvider;
      private Provider fileFactory;
      private Provider adapterProvider;
      private Provider stateProvider;
      private Provider storageProvider;
      private Provider authProvider;
      private Provider routerProvider;
      private Provider notifierProvider;
      private Provider cacheProvider;
      private Provider analyticsProvider;
      private Provider repositoryProvider;
      private Provider useCaseProvider;
      private Provider eventsProvider;

      @Override
      public @NonNull
      PhoneInputComponent getPresenter() {
         // The first call builds the presenter through PhoneInputFactory and caches it via
         // DoubleCheck, so later calls return the same instance for this graph.
         return (PhoneInputComponent) this.useCaseProvider.get();
      }

      @Override
      public @NonNull
      StoreFactory getApi() {
         // Forwards to the parent each time; checkNotNullFromComponent throws NullPointerException
         // if the parent returns null, so the non-null annotation holds.
         return Preconditions.checkNotNullFromComponent(this.dependencies.getApi());
      }

      @Override
      public @NonNull
      DispatcherProvider getStorage() {
         return Preconditions.checkNotNullFromComponent(this.dependencies.getStorage());
      }

      @Override
      public @NonNull
      MessageBannerManager getAuth() {
         return Preconditions.checkNotNullFromComponent(this.dependencies.getAuth());
      }

      @Override
      public @NonNull
      AnalyticsManager getAnalytics() {
         return Preconditions.checkNotNullFromComponent(this.dependencies.getAnalytics());
      }

      @Override
      public @NonNull
      ResourceManager getSession() {
         return Preconditions.checkNotNullFromComponent(this.dependencies.getSession());
      }

      @Override
      public @NonNull
      ActivityLauncher getRepository() {
         return Preconditions.checkNotNullFromComponent(this.dependencies.getRepository());
      }

      @Override
      public @NonNull
      StoreFactory getStoreFactory() {
         // Returns the same parent object as getApi under a second interface method; both read
         // dependencies.getApi on every call.
         return Preconditions.checkNotNullFromComponent(this.dependencies.getApi());
      }

      @Override
      public @NonNull
      ActivityLauncher getActivityLauncher() {
         return Preconditions.checkNotNullFromComponent(this.dependencies.getRepository());
      }

      @Override
      public @NonNull
      AnalyticsManager getAnalyticsManager() {
         return Preconditions.checkNotNullFromComponent(this.dependencies.getAnalytics());
      }

      @Override
      public Set getCapabilities() {
         // Wraps the cached ExportTarget-built object in an immutable one-element set; each call
         // makes a new set, but it holds the same instance.
         return Collections.singleton((BaseComponent) this.eventsProvider.get());
      }

      @Override
      public @NonNull
      BrariRaEntityDao getRouter() {
         return Preconditions.checkNotNullFromComponent(this.dependencies.getRouter());
      }

      @Override
      public @NonNull
      SelriRenRestClient getNotifier() {
         return Preconditions.checkNotNullFromComponent(this.dependencies.getNotifier());
      }

      /**
       * The steps follow dependency order. Config, session and self providers come first because
       * HistoryModel needs them. The four parent-forwarding providers precede CacheFactory. The
       * repository is built before PhoneInputFactory and ExportTarget, which both consume it.
       * Nothing is instantiated here, because DoubleCheck defers each create until its first get.
       */
      private void initialize(AppComponent appComponent, RibHost ribHost) {
         this.configProvider = InstanceFactory.create(ribHost);
         this.sessionProvider = new SessionProvider(appComponent);
         this.selfProvider = InstanceFactory.create(this.self);
         this.fileFactory = ComponentHolderFactory.create(this.selfProvider);
         // adapterProvider is shared by the presenter and ExportTarget; DoubleCheck makes both
         // receive the same HistoryModel instance.
         this.adapterProvider = DoubleCheck.provider(HistoryModel.create(this.configProvider, this.sessionProvider, fileFactory));
         this.stateProvider = DoubleCheck.provider(StateFactory.create());
         this.storageProvider = new StorageProvider(appComponent);
         this.authProvider = new AuthProvider(appComponent);
         this.routerProvider = new RouterProvider(appComponent);
         this.notifierProvider = new NotifierProvider(appComponent);
         this.cacheProvider = DoubleCheck.provider(CacheFactory.create(this.storageProvider, this.authProvider, this.sessionProvider, this.routerProvider, this.notifierProvider));
         // This provider yields the parent's StoreFactory through NetworkProvider, whatever the
         // field name suggests.
         this.analyticsProvider = new NetworkProvider(appComponent);
         this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(this.configProvider, this.cacheProvider, this.analyticsProvider));
         this.useCaseProvider = DoubleCheck.provider(PhoneInputFactory.create(this.configProvider, this.adapterProvider, this.stateProvider, this.repositoryProvider));
         this.eventsProvider = DoubleCheck.provider(ExportTarget.create(this.configProvider, this.adapterProvider, this.repositoryProvider));
      }

      private ComponentImpl(AppComponent appComponent, RibHost ribHost) {
         this.dependencies = appComponent;
         this.initialize(appComponent, ribHost);
      }

      /**
       * Unscoped: each get asks the parent again and throws if it returns null. The five other
       * nested provider classes work the same way with different getters.
       */
      private static final class SessionProvider implements Provider {
         private final AppComponent appComponent;

         SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public ResourceManager get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getSession());
         }
      }

      private static final class StorageProvider implements Provider {
         private final AppComponent appComponent;

         StorageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public DispatcherProvider get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getStorage());
         }
      }

      private static final class AuthProvider implements Provider {
         private final AppComponent appComponent;

         AuthProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public MessageBannerManager get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getAuth());
         }
      }

      private static final class RouterProvider implements Provider {
         private final AppComponent appComponent;

         RouterProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public BrariRaEntityDao get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getRouter());
         }
      }

      private static final class NotifierProvider implements Provider {
         private final AppComponent appComponent;

         NotifierProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public SelriRenRestClient get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getNotifier());
         }
      }

      /**
       * Supplies getApi's StoreFactory to RepositoryFactory through analyticsProvider.
       */
      private static final class NetworkProvider implements Provider {
         private final AppComponent appComponent;

         NetworkProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
         }

         @Override
         public StoreFactory get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getApi());
         }
      }
   }

   private static final class ComponentFactoryImpl implements MelneVexCardPhoneInput.Factory {
      private ComponentFactoryImpl() {
      }

      @Override
      public @NonNull
      MelneVexCardPhoneInput create(@NonNull RibHost ribHost, @NonNull AppComponent appComponent) {
         // Both arguments are checked before construction, so ComponentImpl can assume non-null
         // inputs.
         Preconditions.checkNotNull(ribHost);
         Preconditions.checkNotNull(appComponent);
         return new ComponentImpl(appComponent, ribHost);
      }
   }
}
