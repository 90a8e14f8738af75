package ui.store;

import app.loyalty.advantages.ActivityMarker;
import app.loyalty.advantages.AdvantagesExecutor;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The loyalty advantages store, in the form Dagger generates for a module's provides method:
 * {@link StoreProvider} keeps one store per host, so each get() for the same host gives the same
 * store.
 */
public final class StoreModule implements Factory<ActivityMarker> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<AdvantagesExecutor> executorProvider;

  private final Provider<StoreFactory> storeFactoryProvider;

  public StoreModule(Provider<RibHost> buildContextProvider,
      Provider<AdvantagesExecutor> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    this.buildContextProvider = buildContextProvider;
    this.executorProvider = executorProvider;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public ActivityMarker get() {
    return createStore(buildContextProvider.get(), executorProvider.get(), storeFactoryProvider.get());
  }

  public static StoreModule provideStore(Provider<RibHost> buildContextProvider,
      Provider<AdvantagesExecutor> executorProvider, Provider<StoreFactory> storeFactoryProvider) {
    return new StoreModule(buildContextProvider, executorProvider, storeFactoryProvider);
  }

  public static ActivityMarker createStore(RibHost buildContext, AdvantagesExecutor executor,
      StoreFactory storeFactory) {
    return Preconditions.checkNotNullFromProvides(
        StoreProvider.INSTANCE.createStore(buildContext, executor, storeFactory));
  }
}
