package loyalty;

import app.cache.CacheHolder;
import app.loyalty.card3.LoyaltyCardComponentImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import lottery3.CardChangeStore;
import rib.RibHost;

/**
 * The card change screen, in the form Dagger generates for a module's provides method: a new
 * {@link LoyaltyCardComponentImpl} over the host, the connector and the store on each get().
 */
public final class LoyaltyCardModule implements Factory<LoyaltyCardComponentImpl> {
  private final Provider<RibHost> hostProvider;

  private final Provider<CacheHolder> connectorProvider;

  private final Provider<CardChangeStore> storeProvider;

  private LoyaltyCardModule(Provider<RibHost> hostProvider, Provider<CacheHolder> connectorProvider,
      Provider<CardChangeStore> storeProvider) {
    this.hostProvider = hostProvider;
    this.connectorProvider = connectorProvider;
    this.storeProvider = storeProvider;
  }

  public static LoyaltyCardModule providePresenter(Provider<RibHost> hostProvider,
      Provider<CacheHolder> connectorProvider, Provider<CardChangeStore> storeProvider) {
    return new LoyaltyCardModule(hostProvider, connectorProvider, storeProvider);
  }

  @Override
  public LoyaltyCardComponentImpl get() {
    return new LoyaltyCardComponentImpl(hostProvider.get(), connectorProvider.get(), storeProvider.get());
  }
}
