/*
 * Builds the card change store each time get() is called. It resolves its four providers and
 * passes them to SessionStoreFactory.createSessionStore. Nothing is cached here, so whether one
 * store is shared depends on how the owning graph scopes this binding.
 */
package app.sessionstore;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import lottery3.CardChangeBootstrapper;
import lottery3.CardChangeExecutor;
import lottery3.CardChangeStore;
import rib.RibHost;

/**
 * The card change store, in the form Dagger generates for a module's provides method: the
 * {@link CardChangeStore} that {@link SessionStoreFactory} keeps in the host's instance keeper.
 */
public final class StoreModule implements Factory<CardChangeStore> {
  private final Provider<CardChangeBootstrapper> bootstrapperProvider;

  private final Provider<RibHost> hostProvider;

  private final Provider<CardChangeExecutor> executorProvider;

  private final Provider<StoreFactory> storeFactoryProvider;

  private StoreModule(Provider<CardChangeBootstrapper> bootstrapperProvider, Provider<RibHost> hostProvider,
      Provider<CardChangeExecutor> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
    this.hostProvider = hostProvider;
    this.executorProvider = executorProvider;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static StoreModule provideStore(Provider<CardChangeBootstrapper> bootstrapperProvider,
      Provider<RibHost> hostProvider, Provider<CardChangeExecutor> executorProvider,
      Provider<StoreFactory> storeFactoryProvider) {
    return new StoreModule(bootstrapperProvider, hostProvider, executorProvider, storeFactoryProvider);
  }

  @Override
  public CardChangeStore get() {
    // On every call the providers are resolved in this order: bootstrapper, host, executor, store
    // factory. The instance keeper lookup happens inside createSessionStore.
    return SessionStoreFactory.INSTANCE.createSessionStore(bootstrapperProvider.get(), hostProvider.get(),
        executorProvider.get(), storeFactoryProvider.get());
  }
}
