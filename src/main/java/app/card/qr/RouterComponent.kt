package app.card.qr

import app.balance.StoresIntent
import app.balance.BalanceStore
import app.base.BaseComponent
import app.cardentry.ScreenContract
import recovery2.CardLimitComponent
import app.lifecycle.store.bindCompat
import app.lottery.LotteryInteractorContract
import app.mapping.state2.CardJaldaNix
import app.mapping.state2.ToUiJaldaNix
import app.pages.Screen
import fourth.FourthRib
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.essenty.backhandler.BackCallback
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import lottery.LotteryView
import rib.RibHost

/**
 * Connects a balance store to a child router in both directions: store labels replace the current
 * router child, and the active child's connector state is mapped into store intents. It also owns
 * a back callback whose enablement follows the router stack.
 */
class RouterComponent(
    buildContext: RibHost,
    private val routerOverlay: QrCardRouter,
    private val store: BalanceStore,
) : BaseComponent(buildContext) {
    /**
     * Back press sends a refresh event to the store
     */
    private val backEnabled = BackCallback {
        // Runs only while isEnabled is true, and bindBackHandler ties that flag to the active
        // child.
        store.accept(StoresIntent.Refresh)
    }

    private fun bindRouterState() {
        // The collection is tied to this component's lifecycle, not a child's, so it keeps running
        // across router changes.
        bindCompat(lifecycle) {
            // mapNotNull drops labels whose mapped card state value is null, so those labels leave
            // the current child in place. Each non-null value replaces the top of the stack
            // instead of pushing a new entry.
            store.labels
                .mapNotNull { CardJaldaNix.toCardState(it).value }
                .bindTo(routerOverlay::replaceCurrent)
        }
    }

    private fun bindChildComponents() {
        // Runs on every stack change and binds whichever child is active at that moment. The cast
        // requires the active instance to be a RouterScreen.ChildConfig.
        routerOverlay.router.subscribe(lifecycle) { stack ->
            val activeChild = stack.active.instance as RouterScreen.ChildConfig
            // Each branch binds through the child's own lifecycle, so a binding lasts only as long
            // as that child. A child that matches no branch gets no binding. When a child matches
            // several types, only the first matching branch runs.
            when (val config = activeChild.rib) {
                is ScreenContract -> bindCompat(config.lifecycle, true) {
                    // Connector state values pass through the banner mapper and reach the store
                    // through accept.
                    config.connectorState.flow()
                        .map { ToUiJaldaNix.toBannerState(it).value }
                        .bindTo(store::accept)
                }
                is CardLimitComponent -> bindCompat(config.lifecycle, true) {
                    config.connectorState.flow()
                        .map { ToUiJaldaNix.toSimpleState(it).value }
                        .bindTo(store::accept)
                }
                is LotteryView -> bindCompat(config.lifecycle, true) {
                    config.connectorState.flow()
                        .map { ToUiJaldaNix.toLoyaltyState(it).value }
                        .bindTo(store::accept)
                }
                is LotteryInteractorContract -> bindCompat(config.lifecycle, true) {
                    config.connectorState.flow()
                        .map { ToUiJaldaNix.toGiftState(it).value }
                        .bindTo(store::accept)
                }
                is Screen -> bindCompat(config.lifecycle, true) {
                    config.connectorState.flow()
                        .map { ToUiJaldaNix.toOfferState(it).value }
                        .bindTo(store::accept)
                }
                is FourthRib -> bindCompat(config.lifecycle, true) {
                    config.connectorState.flow()
                        .map { ToUiJaldaNix.toPointsState(it).value }
                        .bindTo(store::accept)
                }
            }
        }
    }

    private fun bindBackHandler() {
        // The callback is registered once. The subscription below only toggles isEnabled, so the
        // callback stays registered even while it is disabled.
        backHandler.register(backEnabled)
        routerOverlay.router.subscribe(lifecycle) { stack ->
            backEnabled.isEnabled = with(stack.active) {
                instance !is RouterScreen.ChildConfig.NoneConfig
            }
        }
    }

    override fun onDestroyComponent() {
        // Each binder starts its own subscription, and none of them reads state set by another.
        bindRouterState()

        /**
         * Forward actions of the active child to the store
         */
        bindChildComponents()

        /**
         * Enable back handling while a non-empty child is shown
         */
        bindBackHandler()
    }
}
