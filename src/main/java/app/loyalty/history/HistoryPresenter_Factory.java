/*
 * Builds card order presenters for Dagger. The three providers given at construction are kept, and
 * each get() draws one value from every provider and passes them as host, connector and store to a
 * new HistoryPresenter. create() wraps providers, and newInstance() builds from plain values.
 */
package app.loyalty.history;

import app.cache.CacheHolder;
import cardorder.ExportTarget;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The card order presenter, in the form Dagger generates for an injected constructor: a new
 * {@link HistoryPresenter} on each get().
 */
public final class HistoryPresenter_Factory implements Factory<ChangeCardOrderComponent> {
  private final Provider<RibHost> buildContextProvider;

  private final Provider<CacheHolder> connectorProvider;

  private final Provider<ExportTarget> storeProvider;

  public HistoryPresenter_Factory(Provider<RibHost> buildContextProvider,
      Provider<CacheHolder> connectorProvider, Provider<ExportTarget> storeProvider) {
    this.buildContextProvider = buildContextProvider;
    this.connectorProvider = connectorProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ChangeCardOrderComponent get() {
    // Nothing is cached: two get() calls build two presenters and query each provider twice, so
    // any sharing must come from the providers themselves.
    return newInstance(buildContextProvider.get(), connectorProvider.get(), storeProvider.get());
  }

  public static HistoryPresenter_Factory create(Provider<RibHost> buildContextProvider,
      Provider<CacheHolder> connectorProvider, Provider<ExportTarget> storeProvider) {
    return new HistoryPresenter_Factory(buildContextProvider, connectorProvider, storeProvider);
  }

  public static ChangeCardOrderComponent newInstance(RibHost buildContext, CacheHolder connector,
      ExportTarget store) {
    return new HistoryPresenter(buildContext, connector, store);
  }
}
