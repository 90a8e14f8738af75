/*
 * Dagger factory that builds a SettingsExecutor from a SyncRepository and a TaxCashbackSupport;
 * get() pulls both from their providers and passes them to newRepository, which callers holding
 * instances already can use directly.
 */
package app.settings2;

import support.TaxCashbackSupport;
import dagger.internal.Factory;
import app.card4.SyncRepository;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<SettingsExecutor> {
  private final Provider<SyncRepository> daoProvider;

  private final Provider<TaxCashbackSupport> apiProvider;

  public RepositoryFactory(Provider<SyncRepository> daoProvider,
      Provider<TaxCashbackSupport> apiProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsExecutor get() {
    // Nothing is cached: each call asks both providers again and returns a new SettingsExecutor.
    return newRepository(daoProvider.get(), apiProvider.get());
  }

  public static RepositoryFactory create(Provider<SyncRepository> daoProvider,
      Provider<TaxCashbackSupport> apiProvider) {
    return new RepositoryFactory(daoProvider, apiProvider);
  }

  public static SettingsExecutor newRepository(SyncRepository dao,
      TaxCashbackSupport api) {
    return new SettingsExecutor(dao, api);
  }
}
