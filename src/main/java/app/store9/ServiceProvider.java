/*
 * A Dagger factory for ChangePhoneNumberStoreApi. get() fetches a RibHost, a
 * ChangePhoneNumberExecutor and an MVIKotlin StoreFactory, then passes them to provideService.
 * provideService asks StoreBuilder.INSTANCE to create the store. Because the result comes from a
 * builder method rather than a constructor, it is null-checked before it is returned.
 */
package app.store9;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import javax.inject.Provider;
import changephone.ChangePhoneNumberExecutor;
import changephone.ChangePhoneNumberStoreApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rib.RibHost;

public final class ServiceProvider implements Factory<ChangePhoneNumberStoreApi> {
  private final Provider<RibHost> ribHostProvider;

  private final Provider<ChangePhoneNumberExecutor> executorProvider;

  private final Provider<StoreFactory> storeFactoryProvider;

  public ServiceProvider(Provider<RibHost> ribHostProvider,
      Provider<ChangePhoneNumberExecutor> executorProvider,
      Provider<StoreFactory> storeFactoryProvider) {
    this.ribHostProvider = ribHostProvider;
    this.executorProvider = executorProvider;
    this.storeFactoryProvider = storeFactoryProvider;
  }

  @Override
  public ChangePhoneNumberStoreApi get() {
    // Providers are resolved in argument order on every call, and nothing is cached here.
    return provideService(ribHostProvider.get(), executorProvider.get(), storeFactoryProvider.get());
  }

  public static ServiceProvider create(Provider<RibHost> ribHostProvider,
      Provider<ChangePhoneNumberExecutor> executorProvider,
      Provider<StoreFactory> storeFactoryProvider) {
    return new ServiceProvider(ribHostProvider, executorProvider, storeFactoryProvider);
  }

  public static ChangePhoneNumberStoreApi provideService(RibHost ribHost,
      ChangePhoneNumberExecutor executor, StoreFactory storeFactory) {
    // checkNotNullFromProvides throws NullPointerException if create returns null, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(StoreBuilder.INSTANCE.create(ribHost, executor, storeFactory));
  }
}
