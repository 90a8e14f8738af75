/*
 * Main screen that builds two Decompose root components on one shared component context, then
 * renders both into the primary container. setupContent creates the components and refresh builds
 * the view tree from them. setupContent must therefore run first, or the requireNotNull calls in
 * refresh fail.
 */
package uz.korzinka.go.app.main

import android.view.View
import android.view.ViewGroup
import messagebanner.MessageBannerRib
import app.banner.BannerEventsBuilder
import com.arkivanov.decompose.defaultComponentContext
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import app.navigation.AppRouterBuilder
import app.navigation.RouterComponent
import res.ids.LayoutIds
import res.ids.ViewIds
import app.ui.base.BaseActivity
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.child
import messagebanner.createView

class MainActivity : BaseActivity(LayoutIds.primaryId) {

    private var rootComponent: RouterComponent? = null

    private var rootRouter: MessageBannerRib? = null

    override fun setupContent() {
        // Returns early once both components exist, so repeated calls reuse them. If only one
        // exists, both are built again.
        if (rootComponent != null && rootRouter != null) return

        val componentContext = defaultComponentContext()

        rootComponent = AppRouterBuilder(requireComponent())
            .buildWithoutData(componentContext) as RouterComponent

        rootRouter = BannerEventsBuilder(requireDelegate())
            .buildWithoutData(componentContext) as MessageBannerRib
    }

    override fun refresh() {
        val group = findViewById<View>(ViewIds.primaryId) as ViewGroup
        val viewContext: ViewContext = DefaultViewContext(group, essentyLifecycle)
        // Clears the container so that each refresh replaces the previous view tree instead of
        // stacking a new one on top of it.
        viewContext.parent.removeAllViews()
        viewContext.child(viewContext.parent) {
            createView(
                app = requireNotNull(rootComponent),
                messageBanner = requireNotNull(rootRouter)
            )
        }
    }
}
