/*
 * Dagger factory that builds the static catalog's store on each get(): it resolves all four
 * providers at that moment and passes their values to provideStore. The static create and
 * provideStore let a generated graph either hold the factory or call the provision directly.
 */
package component.factory;

import app.catalog.state.CatalogExecutor;
import app.catalog.state.ServiceApi;
import app.promotion.di.Slide;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/** Provides the static catalog's store through {@link ComponentFactory#create}. */
public final class FeatureFactory implements Factory<ServiceApi> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<CatalogExecutor> executorProvider;

  private final Provider<Slide> payloadProvider;

  private final Provider<StoreFactory> storeFactoryProvider;

  public FeatureFactory(Provider<RibHost> buildContextProvider,
      Provider<CatalogExecutor> executorProvider, Provider<Slide> payloadProvider,
      Provider<StoreFactory> storeFactoryProvider) {
    this.buildContextProvider = buildContextProvider;
    this.executorProvider = executorProvider;
    this.payloadProvider = payloadProvider;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public ServiceApi get() {
    // Nothing is cached here; any scoping comes from how the graph wraps this factory.
    return provideStore(buildContextProvider.get(), executorProvider.get(), payloadProvider.get(),
        storeFactoryProvider.get());
  }

  public static FeatureFactory create(Provider<RibHost> buildContextProvider,
      Provider<CatalogExecutor> executorProvider, Provider<Slide> payloadProvider,
      Provider<StoreFactory> storeFactoryProvider) {
    return new FeatureFactory(buildContextProvider, executorProvider, payloadProvider,
        storeFactoryProvider);
  }

  public static ServiceApi provideStore(RibHost buildContext, CatalogExecutor executor,
      Slide payload, StoreFactory storeFactory) {
    // checkNotNullFromProvides throws a NullPointerException if ComponentFactory.create returns
    // null, so a null store never reaches the caller.
    return Preconditions.checkNotNullFromProvides(
        ComponentFactory.INSTANCE.create(buildContext, executor, payload, storeFactory));
  }
}
