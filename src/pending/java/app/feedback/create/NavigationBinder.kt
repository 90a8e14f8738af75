package app.feedback.create

import app.base.BaseComponent
import app.bind.BindingHandle
import app.bind.toFlow
import app.feature7.FeatureComponent
import app.feed.compose.FeedView
import app.feedback2.FeedbackDetailsStore
import app.home.rib.StateView
import app.lifecycle.child.ChildLifecycleBinder
import app.lifecycle.store.LifecycleStoreBinder
import app.listing.pushOrBack
import app.mapper2.ContentStateMapper
import app.mapper2.SyncStateMapper
import app.presentation.PresenterView
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

/**
 * Wires the feedback store to the router, and feeds the active child's output back into the store.
 * Data goes both ways between store and router's children.
 */
internal class NavigationBinder(
    buildContext: RibHost,
    private val router: FeedbackNewRouter,
    private val store: FeedbackDetailsStore
) : BaseComponent(buildContext) {

    private fun bindStore(): BindingHandle {
        return LifecycleStoreBinder.bindCompat(lifecycle) {
            val afterCreateContent = store.toFlow()
            // Only states that carry a navigation target move the router
            bind(afterCreateContent.mapNotNull { ContentStateMapper.map(it).value }, router::pushOrBack)
        }
    }

    private fun observeChildren() {
        // Runs on each navigation event of the router. Each binding is tied to that child's own
        // lifecycle, so it stops with the child rather than with this component.
        ChildLifecycleBinder.bind(router.router, lifecycle) { lifecycleEvent ->

            when (val activeChild = lifecycleEvent.navigation.active.component) {
                is FeedView -> LifecycleStoreBinder
                    .bindCompat(activeChild.lifecycle, true) {
                        bind(activeChild.flow().map { SyncStateMapper.fromFeed(it).value }, store)
                    }

                is FeatureComponent -> LifecycleStoreBinder
                    .bindCompat(activeChild.lifecycle, false) {
                        bind(activeChild.flow().map { SyncStateMapper.fromFeature(it).value }, store)
                    }

                is PresenterView -> LifecycleStoreBinder
                    .bindCompat(activeChild.lifecycle, true) {
                        bind(activeChild.flow().map { SyncStateMapper.fromPresenter(it).value }, store)
                    }

                is StateView -> LifecycleStoreBinder
                    .bindCompat(activeChild.lifecycle, true) {
                        bind(activeChild.flow().map { SyncStateMapper.fromState(it).value }, store)
                    }
            }

        }
    }

    override fun onDestroyComponent() {
        bindStore()
        observeChildren()
    }
}
