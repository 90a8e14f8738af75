/*
 * Dagger factory that assembles a PromotionDetailsRouter from thirteen providers: a RibHost, an
 * ItemIndex and eleven other builders and factories. Each get call asks every provider once, in
 * constructor order, and passes the results to newInstance, so a new router is made per call and
 * any sharing of those objects depends on the providers supplied. The static of and newInstance
 * helpers let wiring code create the factory or the router without going through get.
 */
package app.promotion.router;

import javax.inject.Provider;

import app.presenter2.ComponentFactory;

import app.router2.PromotionDetailsNodeBuilder;

import app.lottery.activity.LotteryBuilder;

import app.promotion.lottery.PromotionRouterBuilder;

import app.vouchers.VoucherBuilder;

import app.router.bind.VoucherListBuilder;

import app.cards3.ComponentBuilder;

import app.promotions.PromotionDetailsBuilder;

import app.cardcreate2.CardCreateBuilder;

import rib.RibHost;

import dagger.internal.Factory;

public final class FeatureProviderFactory implements Factory<PromotionDetailsRouter> {
  private final Provider<RibHost> moduleProvider;

  private final Provider<app.ralnerel.RibBuilder> authProvider;

  private final Provider<CardCreateBuilder> sessionProvider;

  /**
   * Supplies the ItemIndex, whose create method turns its stored index into a
   * PromotionOverviewConfig.
   */
  private final Provider<ItemIndex> cacheProvider;

  private final Provider<app.lanreno.ComponentFactory> httpProvider;

  private final Provider<PromotionDetailsNodeBuilder> loggerProvider;

  private final Provider<LotteryBuilder> storeProvider;

  private final Provider<ComponentFactory> routerProvider;

  private final Provider<PromotionRouterBuilder> analyticsProvider;

  private final Provider<VoucherBuilder> settingsProvider;

  private final Provider<VoucherListBuilder> themeProvider;

  private final Provider<ComponentBuilder> localeProvider;

  private final Provider<PromotionDetailsBuilder> trackerProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get runs; pair each
   * parameter with its field by position and type when adding a dependency.
   */
  public FeatureProviderFactory(Provider<RibHost> moduleProvider,
      Provider<app.ralnerel.RibBuilder> authProvider,
      Provider<CardCreateBuilder> sessionProvider, Provider<ItemIndex> cacheProvider,
      Provider<app.lanreno.ComponentFactory> httpProvider,
      Provider<PromotionDetailsNodeBuilder> loggerProvider, Provider<LotteryBuilder> storeProvider,
      Provider<ComponentFactory> routerProvider, Provider<PromotionRouterBuilder> analyticsProvider,
      Provider<VoucherBuilder> settingsProvider, Provider<VoucherListBuilder> themeProvider,
      Provider<ComponentBuilder> localeProvider,
      Provider<PromotionDetailsBuilder> trackerProvider) {
    this.moduleProvider = moduleProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.httpProvider = httpProvider;
    this.loggerProvider = loggerProvider;
    this.storeProvider = storeProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.themeProvider = themeProvider;
    this.localeProvider = localeProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PromotionDetailsRouter get() {
    // Resolves all thirteen providers on each call, left to right, so a provider with side effects
    // runs once per router built; the argument order must match newInstance's parameters.
    return newInstance(moduleProvider.get(), authProvider.get(), sessionProvider.get(), cacheProvider.get(), httpProvider.get(), loggerProvider.get(), storeProvider.get(), routerProvider.get(), analyticsProvider.get(), settingsProvider.get(), themeProvider.get(), localeProvider.get(), trackerProvider.get());
  }

  /**
   * Equivalent to the constructor and takes the providers in the same order; it exists so wiring
   * code can build the factory through a static call.
   */
  public static FeatureProviderFactory of(Provider<RibHost> moduleProvider,
      Provider<app.ralnerel.RibBuilder> authProvider,
      Provider<CardCreateBuilder> sessionProvider, Provider<ItemIndex> cacheProvider,
      Provider<app.lanreno.ComponentFactory> httpProvider,
      Provider<PromotionDetailsNodeBuilder> loggerProvider, Provider<LotteryBuilder> storeProvider,
      Provider<ComponentFactory> routerProvider, Provider<PromotionRouterBuilder> analyticsProvider,
      Provider<VoucherBuilder> settingsProvider, Provider<VoucherListBuilder> themeProvider,
      Provider<ComponentBuilder> localeProvider,
      Provider<PromotionDetailsBuilder> trackerProvider) {
    return new FeatureProviderFactory(moduleProvider, authProvider, sessionProvider, cacheProvider, httpProvider, loggerProvider, storeProvider, routerProvider, analyticsProvider, settingsProvider, themeProvider, localeProvider, trackerProvider);
  }

  /**
   * Each argument goes to the PromotionDetailsRouter constructor in the same position, so a
   * parameter added here must be added at the same place in that constructor and in get.
   */
  public static PromotionDetailsRouter newInstance(RibHost module, app.ralnerel.RibBuilder auth,
      CardCreateBuilder session, ItemIndex cache,
      app.lanreno.ComponentFactory http, PromotionDetailsNodeBuilder logger,
      LotteryBuilder store, ComponentFactory router, PromotionRouterBuilder analytics,
      VoucherBuilder settings, VoucherListBuilder theme, ComponentBuilder locale,
      PromotionDetailsBuilder tracker) {
    return new PromotionDetailsRouter(module, auth, session, cache, http, logger, store, router, analytics, settings, theme, locale, tracker);
  }
}
