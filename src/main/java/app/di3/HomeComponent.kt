/*
 * Declares the home-level dependency graph: one interface extends many feature dependency
 * contracts plus AppComponent, so a single HomeComponent instance can be handed to any of those
 * features. It adds a checkout and a set of plugin components. Callers build it through the
 * companion Factory, which forwards the host and parent AppComponent to
 * HomeComponentFactories.provider().
 */
package app.di3

import app.bankcard.AppDependencies
import app.bonus.MelroDorDeps
import app.cards5.CardDeps
import app.selrinor.SelriNorDependencies
import app.catalog5.CatalogProductSourceDeps
import app.home.Checkout
import app.loyalty.error.LoyaltyErrorDependencies
import app.logout.LogoutDependencies
import app.menu.more.MenuMoreDependencies
import app.promotion.dashboard.PromotionDashboardDependencies
import app.review4.ReviewDependencies
import app.store.errors.StoreErrorsDependencies
import app.webpage.WebPageDependencies
import app.welcome.RouterDeps
import app.base.PluginComponent
import app.brarira.CardDependencies
import bankcard2.BankCardDependencies
import card.order.ChangeCardOrderDeps
import catalog.ValroTroDeps
import catalog.main.CatalogMainDependencies
import loyal.card.deps.CardLimitDeps
import rib.RibHost
import selriren.description.SelriRenDescriptionDependencies

interface HomeComponent :
    BankCardDependencies,
    AppDependencies,
    CardDeps,
    CardDependencies,
    LoyaltyErrorDependencies,
    MelroDorDeps,
    CardLimitDeps,
    SelriNorDependencies,
    ValroTroDeps,
    CatalogMainDependencies,
    CatalogProductSourceDeps,
    ChangeCardOrderDeps,
    AppComponent,
    LogoutDependencies,
    MenuMoreDependencies,
    PromotionDashboardDependencies,
    ReviewDependencies,
    StoreErrorsDependencies,
    WebPageDependencies,
    RouterDeps,
    SelriRenDescriptionDependencies {
    val checkout: Checkout
    val stateSet: Set<PluginComponent>

    companion object Factory {
        // Takes the parent AppComponent as homeDeps and forwards it with the host, unchanged, to
        // the provider's createComponent.
        fun createComponent(buildContext: RibHost, homeDeps: AppComponent): HomeComponent =
            HomeComponentFactories.provider().createComponent(buildContext, homeDeps)
    }

    /**
     * As a fun interface, it can be implemented with a single lambda that takes the host and the
     * deps.
     */
    fun interface HomeComponentFactoryProvider {
        fun createComponent(buildContext: RibHost, deps: AppComponent): HomeComponent
    }

}
