package app.home

import app.base.BaseComponent
import app.checkin.StackStore
import app.ui.mapping.StateMapper
import app.ui.mapping.JaldaNix
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.value.subscribe
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class StackChildBinder(
    buildContext: rib.RibHost,
    private val router: HomeRouterComponent,
    private val store: StackStore,
) : BaseComponent(buildContext) {

    override fun onDestroyComponent() {
        bindRouterState()
        bindChildLifecycles()
    }

    /**
     * Store updates drive navigation, while child outputs flow back into the same store.
     */
    private fun bindRouterState() {
        LifecycleStoreBinder.bindStore(lifecycle) {
            // Statuses that map to null are dropped, so the router only ever receives a non-null
            // value to bring to the front.
            bindNonNull(
                source = store.toFlow().mapNotNull { StateMapper.toStatus(it).value },
                onNext = router::bringToFront,
            )
        }
    }

    private fun bindChildLifecycles() {
        // The subscription is tied to this component's lifecycle, and every emission rebinds
        // whatever child is active in that stack snapshot.
        router.childStack.subscribe(lifecycle) { stack ->
            when (val child = stack.active.instance) {
                is ChildConfig.TripleChildItem -> {
                    // Each of the three children gets its own binding on its own lifecycle, so
                    // destroying one child ends only that child's binding and leaves the other two
                    // running.
                    LifecycleStoreBinder.bindStore(
                        lifecycle = child.primary.lifecycle,
                        autoDestroy = true,
                    ) {
                        // All child outputs, whatever their model type, feed the same store. The
                        // store therefore mixes payment, deposit, statement, notification, history
                        // and user models.
                        bindChild(
                            source = child.primary.outputs().map { JaldaNix.toPaymentModel(it).value },
                            storeHolder = store,
                        )
                    }
                    LifecycleStoreBinder.bindStore(
                        lifecycle = child.secondary.lifecycle,
                        autoDestroy = true,
                    ) {
                        bindChild(
                            source = child.secondary.outputs().map { JaldaNix.toDepositModel(it).value },
                            storeHolder = store,
                        )
                    }
                    LifecycleStoreBinder.bindStore(
                        lifecycle = child.tertiary.lifecycle,
                        autoDestroy = true,
                    ) {
                        bindChild(
                            source = child.tertiary.outputs().map { JaldaNix.toStatementModel(it).value },
                            storeHolder = store,
                        )
                    }
                }
                is ChildConfig.SingleChildItem -> {
                    LifecycleStoreBinder.bindStore(
                        lifecycle = child.child.lifecycle,
                        autoDestroy = true,
                    ) {
                        bindChild(
                            source = child.child.outputs().map { JaldaNix.toNotificationModel(it).value },
                            storeHolder = store,
                        )
                    }
                }
                is ChildConfig.DialogChildItem -> {
                    LifecycleStoreBinder.bindStore(
                        lifecycle = child.child.lifecycle,
                        autoDestroy = true,
                    ) {
                        bindChild(
                            source = child.child.outputs().map { JaldaNix.toHistoryModel(it).value },
                            storeHolder = store,
                        )
                    }
                }
                is ChildConfig.OverlayChildItem -> {
                    LifecycleStoreBinder.bindStore(
                        lifecycle = child.child.lifecycle,
                        autoDestroy = true,
                    ) {
                        bindChild(
                            source = child.child.outputs().map { JaldaNix.toUserModel(it).value },
                            storeHolder = store,
                        )
                    }
                }
            }
        }
    }
}
