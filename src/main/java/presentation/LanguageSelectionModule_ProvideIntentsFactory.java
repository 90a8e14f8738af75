/*
 * Makes the language selection screen's node from the host, connector and store. get reads all
 * three providers on every call and builds a new node each time; any single instance comes from
 * the scope of the providers passed in.
 */
package presentation;

import app.cache.CacheHolder;
import app.selection.store.LanguageSelectionApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import promotion.details.locale.LocalePromotionDetailsNode;
import promotion.details.locale.LocalePromotionDetailsView;
import rib.RibHost;

/** Provides the language selection presenter (the screen's node) on its host, connector and store. */
public final class LanguageSelectionModule_ProvideIntentsFactory implements Factory<LocalePromotionDetailsView> {
  private final Provider<RibHost> contextProvider;

  private final Provider<CacheHolder> connectorProvider;

  private final Provider<LanguageSelectionApi> storeProvider;

  public LanguageSelectionModule_ProvideIntentsFactory(Provider<RibHost> contextProvider,
      Provider<CacheHolder> connectorProvider, Provider<LanguageSelectionApi> storeProvider) {
    this.contextProvider = contextProvider;
    this.connectorProvider = connectorProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public LocalePromotionDetailsView get() {
    return provideIntents(contextProvider.get(), connectorProvider.get(), storeProvider.get());
  }

  public static LanguageSelectionModule_ProvideIntentsFactory create(Provider<RibHost> contextProvider,
      Provider<CacheHolder> connectorProvider, Provider<LanguageSelectionApi> storeProvider) {
    // Only stores the providers; nothing is resolved until get.
    return new LanguageSelectionModule_ProvideIntentsFactory(contextProvider, connectorProvider,
        storeProvider);
  }

  public static LocalePromotionDetailsView provideIntents(RibHost context, CacheHolder connector,
      LanguageSelectionApi store) {
    // The node takes its arguments in the order host, connector, store, and provideIntents can be
    // called directly by a caller that already holds them.
    return new LocalePromotionDetailsNode(context, connector, store);
  }
}
