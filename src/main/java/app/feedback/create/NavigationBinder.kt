/*
 * Connects a feedback details store with a router in both directions. Store states that map to a
 * router configuration are handed to the router's pushOrBack. Actions emitted by whichever child
 * is active are mapped to feedback intents and sent back into the store. The store binding follows
 * this component's lifecycle, while each child binding follows that child's own lifecycle.
 */
package app.feedback.create

import app.base.BaseComponent
import com.arkivanov.mvikotlin.core.binder.Binder
import app.bindcompat.toFlow
import app.feature7.FeatureComponent
import app.feed.compose.FeedView
import app.feedback2.FeedbackDetailsStore
import app.feedback2.FeedbackIntent
import app.home.rib.StateView
import app.lifecycle.ChildLifecycleBinder
import app.lifecycle.store.LifecycleStoreBinder
import app.listing.pushOrBack
import app.mapper2.mapCacheState
import app.mapper2.mapCompleteState
import app.mapper2.mapContentState
import app.mapper2.mapLoadState
import app.mapper2.mapSyncState
import app.presentation.PresenterView
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

internal class NavigationBinder(
    buildContext: RibHost,
    private val router: FeedbackNewRouter,
    private val store: FeedbackDetailsStore
) : BaseComponent(buildContext) {

    private fun bindStore(): Binder {
        return LifecycleStoreBinder.bindCompat(lifecycle) {
            // mapNotNull drops states whose mapped value is null. A non-null value that is not a
            // Configuration makes the cast throw.
            val afterCreateContent = store.toFlow()
            // Only states that carry a navigation target move the router
            afterCreateContent.mapNotNull { it.mapContentState().state as FeedbackNewRouter.Configuration? } bindTo router::pushOrBack
        }
    }

    private fun observeChildren() {
        // Runs on every lifecycle event of the router and binds only the currently active child.
        // Children of any type not listed below fall through the when and are never bound to the
        // store.
        ChildLifecycleBinder.bind(router.router, lifecycle) { lifecycleEvent ->

            when (val activeChild = lifecycleEvent.active.instance.rib) {
                is FeedView -> LifecycleStoreBinder
                    .bindCompat(activeChild.lifecycle, true) {
                        // Both casts throw if the child emits some other action type or the mapped
                        // state is not a FeedbackIntent.
                        activeChild.connectorState.flow().map { (it as FeedView.ImagesAction).mapCacheState().state as FeedbackIntent } bindTo store
                    }

                is FeatureComponent -> LifecycleStoreBinder
                    .bindCompat(activeChild.lifecycle, false) {
                        // This is the only child binding that passes false rather than true to
                        // bindCompat.
                        activeChild.connectorState.flow().map { (it as FeatureComponent.Action).mapCompleteState().state as FeedbackIntent } bindTo store
                    }

                is PresenterView -> LifecycleStoreBinder
                    .bindCompat(activeChild.lifecycle, true) {
                        activeChild.connectorState.flow().map { (it as PresenterView.NavigationEvent).mapSyncState().state as FeedbackIntent } bindTo store
                    }

                is StateView -> LifecycleStoreBinder
                    .bindCompat(activeChild.lifecycle, true) {
                        activeChild.connectorState.flow().map { (it as StateView.ScreenComponent).mapLoadState().state as FeedbackIntent } bindTo store
                    }
            }

        }
    }

    /**
     * The store-to-router binding is set up before the children are observed.
     */
    override fun onDestroyComponent() {
        bindStore()
        observeChildren()
    }
}
