/*
 * Dagger factory for CatalogSpecialStore that holds five providers and resolves them only inside
 * get(), first through fifth, before handing the values to provide. The factory keeps no instance
 * of its own between calls, so each get() asks every provider again and calls createStore again.
 * The static create and provide methods let callers build the factory or the store without
 * touching instance state.
 */
package app.bootstrap2;

import javax.inject.Provider;

import app.bankcard.detail.CardDetailViewModel;
import app.bankcard.detail.CatalogSpecialExecutor;
import app.bankcard.detail.CatalogSpecialStore;

import app.catalog.Banner;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rib.RibHost;

/**
 * The CatalogSpecialStore comes from BootstrapStoreFactory rather than a constructor, so creation logic
 * lives there.
 */
public final class ConfigUseCaseFactory implements Factory<CatalogSpecialStore> {
  private final Provider<CardDetailViewModel> first;

  private final Provider<RibHost> second;

  private final Provider<Banner> third;

  private final Provider<CatalogSpecialExecutor> fourth;

  private final Provider<StoreFactory> fifth;

  /**
   * Only stores the providers; none is called here, so building the factory cannot fail on an
   * unavailable dependency.
   */
  public ConfigUseCaseFactory(Provider<CardDetailViewModel> first, Provider<RibHost> second,
      Provider<Banner> third, Provider<CatalogSpecialExecutor> fourth,
      Provider<StoreFactory> fifth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  public static ConfigUseCaseFactory create(Provider<CardDetailViewModel> first,
      Provider<RibHost> second, Provider<Banner> third, Provider<CatalogSpecialExecutor> fourth,
      Provider<StoreFactory> fifth) {
    return new ConfigUseCaseFactory(first, second, third, fourth, fifth);
  }

  public static CatalogSpecialStore provide(CardDetailViewModel cardDetailViewModel, RibHost ribHost,
      Banner banner, CatalogSpecialExecutor catalogSpecialExecutor, StoreFactory storeFactory) {
    // The result passes through Preconditions.checkNotNullFromProvides before being handed out. Parameter order must
    // match createStore.
    return Preconditions.checkNotNullFromProvides(BootstrapStoreFactory.INSTANCE.createStore(cardDetailViewModel, ribHost, banner, catalogSpecialExecutor, storeFactory));
  }

  @Override
  public CatalogSpecialStore get() {
    // If any provider throws, the later ones are not asked and createStore is never reached.
    return provide(first.get(), second.get(), third.get(), fourth.get(), fifth.get());
  }
}
