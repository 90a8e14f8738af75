/*
 * Builds the card phone input's store on request. get resolves the host and the store factory at
 * once but keeps the executor as a provider. provide hands InstanceKeeperStores a lambda that
 * makes the wrapper with that executor.
 */
package impl;

import app.lifecycle.store.InstanceKeeperStores;
import app.melnevex.phone.PhoneInputFeature;
import app.melnevex.phone.PhoneInputStore;
import app.melnevex.phone.PhoneInputStoreWrapper;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

/**
 * Dagger's factory of the card phone input's store: kept in the host's instance keeper (one per
 * screen over configuration changes), its state saved in the host's state keeper.
 */
public final class RepositoryFactory implements Factory<PhoneInputFeature> {
  private final Provider<RibHost> buildContextProvider;

  /**
   * This PhoneInputStore provider is passed on without being called, so the executor is made only
   * inside the lambda.
   */
  private final Provider<PhoneInputStore> executorProvider;

  private final Provider<StoreFactory> storeFactoryProvider;

  public RepositoryFactory(Provider<RibHost> buildContextProvider,
      Provider<PhoneInputStore> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    this.buildContextProvider = buildContextProvider;
    this.executorProvider = executorProvider;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public PhoneInputFeature get() {
    // Each get reads the host and store factory providers again.
    return provide(buildContextProvider.get(), executorProvider, storeFactoryProvider.get());
  }

  public static RepositoryFactory create(Provider<RibHost> buildContextProvider,
      Provider<PhoneInputStore> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    return new RepositoryFactory(buildContextProvider, executorProvider, storeFactoryProvider);
  }

  public static PhoneInputFeature provide(RibHost buildContext,
      Provider<PhoneInputStore> executor, StoreFactory storeFactory) {
    // The store is keyed by PhoneInputFeature.class in the host's instance keeper, and the lambda
    // reads the host's state keeper only when it runs.
    return InstanceKeeperStores.INSTANCE.getOrCreate(
        buildContext.getInstanceKeeper(),
        PhoneInputFeature.class,
        () -> new PhoneInputStoreWrapper(executor.get(), buildContext.getStateKeeper(), storeFactory));
  }
}
