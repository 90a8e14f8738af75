/*
 * Dagger factory for the thanks screen's store: every get() resolves the host, executor and
 * store-factory providers and passes them to ControllerFactory.create. The static create builds
 * the factory for a generated graph; the static provide lets the graph call the provision without
 * a factory instance.
 */
package controller;

import app.thanks.FactoryComponent;
import app.thanks.ThanksExecutor;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * Dagger's factory for the thanks screen's store ({@link ControllerFactory}): one store per host's
 * instance keeper.
 */
public final class DispatcherModule implements Factory<FactoryComponent> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<ThanksExecutor> executorProvider;

  private final Provider<StoreFactory> storeFactoryProvider;

  public DispatcherModule(Provider<RibHost> buildContextProvider,
      Provider<ThanksExecutor> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    this.buildContextProvider = buildContextProvider;
    this.executorProvider = executorProvider;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public FactoryComponent get() {
    // Each call resolves the providers again; this class caches nothing.
    return provide(buildContextProvider.get(), executorProvider.get(), storeFactoryProvider.get());
  }

  public static DispatcherModule create(Provider<RibHost> buildContextProvider,
      Provider<ThanksExecutor> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    return new DispatcherModule(buildContextProvider, executorProvider, storeFactoryProvider);
  }

  public static FactoryComponent provide(RibHost buildContext, ThanksExecutor executor,
      StoreFactory storeFactory) {
    // A null from ControllerFactory.create becomes a NullPointerException here instead of reaching
    // the graph.
    return Preconditions.checkNotNullFromProvides(ControllerFactory.INSTANCE.create(buildContext, executor, storeFactory));
  }
}
