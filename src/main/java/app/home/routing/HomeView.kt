/*
 * Builds the home screen's view from the Checkout rib and keeps it in step with the rib's four
 * routers and its state. The main container and each of the three overlay containers are bound to
 * one router's Value of ChildStack. On every stack change the binding lambda gets the container
 * and the new stack, and it adds a view for the active child, choosing the view factory by the
 * child's type. The bottom navigation bar sends tab taps back to the rib, and the rib's HomeState
 * drives the selected tab, the MORE badge and the QR item.
 */
package app.home.routing

import android.view.View
import app.aldatia.view.BrireVikBinder
import app.binding7.MainContainerBinding
import app.checkin.HomeState
import app.feature.reorder.inflateReorderScreen
import app.ui.confirm3.inflateConfirmCancel
import app.ui.confirm2.createConfirmView
import app.ui.confirm.bindConfirmButton
import app.rating.inflateRatingView
import app.feedback.nodes.inflateSelriRenDescriptionView
import app.home.Checkout
import app.home.Event
import app.home.HomeOverlayRouter.HomeOverlayConfig
import app.home.SecondaryOverlayRouter.SecondaryOverlayConfig
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import menuscreen.createView as createMenuView
import feature.card.addbutton.createAddCardsView
import app.webview.createView as createWebCardView
import app.renvonia.createView as createWebPageView
import app.dashboard.createView as createDashboardView
import app.consent.ui.createView as createConsentView
import navigation.NavigationItem
import up.createView as createCatalogView
import ui.error.inflateErrorView
import app.support.errorview.inflateErrorView as inflateLoyaltyCardErrorView
import feature.card.addbutton.createAddCardsView

/**
 * The home screen's view ([MainContainerBinding]): the active route's child in the router view, the
 * three overlays over it (the overlay, the secondary one and the web page), and the bottom bar,
 * whose tabs go to the home and which follows the home's state.
 */
@Suppress("UNCHECKED_CAST")
fun ViewContext.createView(rib: Checkout): View {
    // Inflated with attachToParent false: the caller gets binding.root and adds it to the parent
    // itself.
    val binding = MainContainerBinding.inflate(layoutInflater, parent, false)

    // The unchecked cast narrows the router state to a stack of Checkout.Route so the when below
    // can match route types. The container is emptied first, so a change from a CatalogRoute to a
    // RibRoute swaps the dashboard view for the catalog view instead of stacking both.
    binding.tordaRoView.children(rib.routerState as Value<ChildStack<*, Checkout.Route>>, lifecycle) { container, newStack, _ ->
        container.removeAllViews()
        // Only the routes whose child has a view in the build show one; the empty route shows an empty view.
        when (val route = newStack.active.instance) {
            // The dashboards: one refreshable list of the catalog dashboard's items, with the cards
            // dashboard as its header and the promotions dashboard as its footer.
            is Checkout.Route.CatalogRoute -> container.addView(createDashboardView(route.catalog, route.rib, route.promotions))
            is Checkout.Route.RibRoute -> container.addView(createCatalogView(route.rib))
            is Checkout.Route.SecondRibRoute -> container.addView(inflateErrorView(route.rib))
            else -> container.addView(View(context))
        }
    }

    // Each overlay starts on its router's initial configuration, which shows no child.
    binding.topOverlay.bindRouter(rib.overlayState as Value<ChildStack<*, *>>, lifecycle, HomeOverlayConfig.StoreReviewPopupConfig) { container, newStack, _ ->
        when (val destination = newStack.active.instance as Checkout.Destination) {
            is Checkout.Destination.LoyaltyDestination -> container.addView(createWebCardView(destination.rib))
            is Checkout.Destination.ServiceDestination -> container.addView(createAddCardsView(destination.rib))
            is Checkout.Destination.ReceiptDestination -> container.addView(createConsentView(destination.rib))
            is Checkout.Destination.SettingsDestination -> container.addView(createMenuView(destination.rib))
            is Checkout.Destination.PromotionDestination -> container.addView(BrireVikBinder.createView(this, destination.rib))
            is Checkout.Destination.ProfileDestination -> container.addView(createConfirmView(destination.rib))
            is Checkout.Destination.StoreDestination -> container.addView(inflateRatingView(destination.rib))
            is Checkout.Destination.CardDestination -> container.addView(bindConfirmButton(destination.rib))
            is Checkout.Destination.WalletDestination -> container.addView(inflateSelriRenDescriptionView(destination.rib))
            is Checkout.Destination.HelpDestination -> container.addView(inflateLoyaltyCardErrorView(destination.rib))
            else -> container.addView(View(context))
        }
    }
    // The active instance here must be a Checkout.Screen, or the cast throws ClassCastException.
    binding.middleOverlay.bindRouter(rib.secondaryOverlayState as Value<ChildStack<*, *>>, lifecycle, SecondaryOverlayConfig.DismissConfig) { container, newStack, _ ->
        when (val screen = newStack.active.instance as Checkout.Screen) {
            is Checkout.Screen.ConfirmScreen -> container.addView(inflateReorderScreen(this, screen.rib))
            // The logout confirmation.
            is Checkout.Screen.ErrorScreen -> container.addView(inflateConfirmCancel(screen.rib))
            else -> container.addView(View(context))
        }
    }
    // Only a ShowEffect child gets a real view, the web page; any other effect gets an empty
    // placeholder View.
    binding.bottomOverlay.bindRouter(rib.tertiaryOverlayState as Value<ChildStack<*, *>>, lifecycle, Event.Configuration2.Home) { container, newStack, _ ->
        when (val effect = newStack.active.instance as Checkout.Effect) {
            is Checkout.Effect.ShowEffect -> container.addView(createWebPageView(effect.rib))
            else -> container.addView(View(context))
        }
    }

    // Taps only call the rib; the bar's selection is set by the state subscription below, from
    // currentTab.
    binding.bottomNavigationBar.setOnItemSelectedListener { item ->
        when (item) {
            NavigationItem.CATALOG -> rib.onCatalogClicked()
            // The tab names and the rib's handlers differ: MAIN calls onPromotionClicked, MORE
            // calls onFilterClicked and STORES calls onWelcomeClicked.
            NavigationItem.MAIN -> rib.onPromotionClicked()
            NavigationItem.MORE -> rib.onFilterClicked()
            NavigationItem.STORES -> rib.onWelcomeClicked()
        }
    }
    (rib.state as Value<HomeState>).subscribe(lifecycle) { state ->
        binding.bottomNavigationBar.setNavigationItem(state.currentTab)
        // These run on every emitted HomeState: hasNewItems toggles the badge on the MORE item and
        // qrEnabled switches the QR item.
        binding.bottomNavigationBar.setMoreItemBadge(state.hasNewItems)
        binding.bottomNavigationBar.setQrEnabled(state.qrEnabled)
    }
    // Only the root is returned; the bindings above stay tied to the lifecycle they were given.
    return binding.root
}
