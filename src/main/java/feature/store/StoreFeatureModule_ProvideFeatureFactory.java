/*
 * Adapts the add bank card store's provides method to a Dagger Factory. get() pulls the host, the
 * executor and the store factory from their providers, then passes them to FeatureFactory through
 * provideFeature.
 */
package feature.store;

import addbankcard.CheckoutViewModel;
import addbankcard.AddBankCardStore;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The add bank card store, in the form Dagger generates for a module's provides method:
 * {@link FeatureFactory} keeps one store per host, so each get() for the same host gives the same
 * store.
 */
public final class StoreFeatureModule_ProvideFeatureFactory implements Factory<AddBankCardStore> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<CheckoutViewModel> executorProvider;

  private final Provider<StoreFactory> storeFactoryProvider;

  public StoreFeatureModule_ProvideFeatureFactory(Provider<RibHost> buildContextProvider,
      Provider<CheckoutViewModel> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    this.buildContextProvider = buildContextProvider;
    this.executorProvider = executorProvider;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public AddBankCardStore get() {
    // All three providers are queried on every call, before FeatureFactory sees them, so an
    // unscoped executor provider yields a new executor each time.
    return provideFeature(buildContextProvider.get(), executorProvider.get(), storeFactoryProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is built until get().
   */
  public static StoreFeatureModule_ProvideFeatureFactory create(Provider<RibHost> buildContextProvider,
      Provider<CheckoutViewModel> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    return new StoreFeatureModule_ProvideFeatureFactory(buildContextProvider, executorProvider,
        storeFactoryProvider);
  }

  public static AddBankCardStore provideFeature(RibHost buildContext, CheckoutViewModel executor,
      StoreFactory storeFactory) {
    // A null from FeatureFactory throws NullPointerException here, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(
        FeatureFactory.INSTANCE.createFeature$app(buildContext, executor, storeFactory));
  }
}
