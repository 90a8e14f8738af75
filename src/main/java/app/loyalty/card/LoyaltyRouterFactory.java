/*
 * Builds the advantages presenter through providers. The constructor and create only store the
 * three providers, and nothing is resolved until get(). Then one value is pulled from each
 * provider and passed to newInstance, which returns a new CardPresenter typed as
 * LoyaltyCardComponent.
 */
package app.loyalty.card;

import app.cache.CacheHolder;
import app.loyalty.advantages.ActivityMarker;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The loyalty advantages presenter, in the form Dagger generates for an injected constructor: a
 * new {@link CardPresenter} on each get().
 */
public final class LoyaltyRouterFactory implements Factory<LoyaltyCardComponent> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<CacheHolder> connectorProvider;

  private final Provider<ActivityMarker> storeProvider;

  public LoyaltyRouterFactory(Provider<RibHost> buildContextProvider,
      Provider<CacheHolder> connectorProvider, Provider<ActivityMarker> storeProvider) {
    this.buildContextProvider = buildContextProvider;
    this.connectorProvider = connectorProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LoyaltyCardComponent get() {
    // The providers are read in the order of CardPresenter's parameters: host, connector, store.
    // Whether those values are shared between presenters depends on the providers passed in.
    return newInstance(buildContextProvider.get(), connectorProvider.get(), storeProvider.get());
  }

  public static LoyaltyRouterFactory create(Provider<RibHost> buildContextProvider,
      Provider<CacheHolder> connectorProvider, Provider<ActivityMarker> storeProvider) {
    return new LoyaltyRouterFactory(buildContextProvider, connectorProvider, storeProvider);
  }

  public static LoyaltyCardComponent newInstance(RibHost buildContext, CacheHolder connector,
      ActivityMarker store) {
    return new CardPresenter(buildContext, connector, store);
  }
}
