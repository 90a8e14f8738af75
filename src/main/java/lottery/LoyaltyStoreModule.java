/*
 * Makes a CardChangeBootstrapper from three providers; the static providePresenterFactory takes
 * the place of create, because the constructor is private.
 */
package lottery;

import app.card4.NewsDao;
import app.loyalty.card3.CardNumberHolder;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import lottery3.CardChangeBootstrapper;

/**
 * The card change store's bootstrapper, in the form Dagger generates for a module's provides
 * method: a new {@link CardChangeBootstrapper} from the three providers on each get().
 */
public final class LoyaltyStoreModule implements Factory<CardChangeBootstrapper> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<NewsDao> newsDaoProvider;

  private final Provider<CardNumberHolder> payloadProvider;

  /**
   * Only stores the providers; nothing is read from them until get().
   */
  private LoyaltyStoreModule(Provider<DispatcherProvider> dispatcherProvider,
      Provider<NewsDao> newsDaoProvider, Provider<CardNumberHolder> payloadProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.newsDaoProvider = newsDaoProvider;
    this.payloadProvider = payloadProvider;
  }

  /**
   * Takes the providers in the same order that the bootstrapper takes their values.
   */
  public static LoyaltyStoreModule providePresenterFactory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<NewsDao> newsDaoProvider, Provider<CardNumberHolder> payloadProvider) {
    return new LoyaltyStoreModule(dispatcherProvider, newsDaoProvider, payloadProvider);
  }

  /**
   * Each get() reads all three providers again and passes their current values in the order
   * dispatcher, news DAO, card number holder.
   */
  @Override
  public CardChangeBootstrapper get() {
    return new CardChangeBootstrapper(dispatcherProvider.get(), newsDaoProvider.get(), payloadProvider.get());
  }
}
